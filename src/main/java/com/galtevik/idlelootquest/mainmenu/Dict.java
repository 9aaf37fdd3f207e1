/*
 * Builds the game's random flavor text: the action line shown while questing and the two-part
 * names given to items. Each enum constant holds one word list, and irDictionaries fills them all;
 * it must run before any refresh. refresh turns a level (the player's fame, or a level derived
 * from an item's quality in giveName) into a center index with calcBaseIndex. It then draws a
 * backward offset with calcIndexOffset, and getWord reads the word at center minus offset,
 * wrapping around the list. The offset math goes through static fields shared by all constants, so
 * each refresh overwrites what the previous one left. setQuestingText and giveName refresh the
 * lists they need and join the chosen words into one string.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.math.MathUtils;
import com.galtevik.idlelootquest.Stats;

/**
 * Dict.java
 *  A dictionary of words belonging to a few categories, with a selection algorithm
 *  informed by the player's Fame.
 *
 *  The generator is sampling from a Probability Density Function (PDF) consisting of
 *  two parts: A flat uniform distribution over the first "baseLength" words,
 *  and an exponentially decaying distribution over the remaining words, cut off by the current "tailLength".
 */
public enum Dict {
    /**
     * Constants are grouped by phrase: weapon, armor and ring names, then the scouting, dueling
     * and looting action lines. Each constant's ordinal sets the cosine phase in calcBaseIndex, 36
     * degrees per step. Inserting or reordering constants therefore changes which words every
     * later list picks at a given fame.
     */
    weaponA,
    weaponN,

    armorA,
    armorN,

    ringN1,
    ringN2,

    /**
     * The three locate lists are joined as verb, article, adjective, noun in setQuestingText.
     */
    locateV,  //scouting
    locateA,
    locateN,

    fightV,   //dueling
    fightA,
    fightN,

    /**
     * Looting draws from four lists with the adverb lootAV first, so its line needs one more
     * refresh than scouting or dueling.
     */
    lootAV,   //looting
    lootV,
    lootA,
    lootN;


    /**
     * Word list of this constant. Index order matters because the center index moves toward higher
     * indices as the level grows, so earlier entries are the ones seen at low fame.
     */
    public String[] words;
    /**
     * Parallel to words: true for entries added with the one-argument add, false for the
     * two-argument form. setQuestingText reads it only for lootN, to decide whether an article is
     * needed.
     */
    public boolean[] plural;
    /**
     * Width of the uniform band: calcIndexOffset picks offsets 0 to baseLength-1 with equal
     * weight. The same value is the starting point of the center index in calcBaseIndex. Every
     * list sets it to 5.
     */
    public int baseLength;
    /**
     * Capacity given to ir; it equals the length of words and plural.
     */
    public int maxWords;
    /**
     * Level divisor in calcBaseIndex: the center index grows by one for every cycleLength points
     * of level, so a larger value makes the list advance more slowly.
     */
    public float cycleLength;
    /**
     * Next free slot. add writes there and advances it, and ir resets it to 0.
     */
    public int indexCounter;
    /**
     * Plural flag of the word last returned by getWord on this constant; it is read after refresh.
     */
    public boolean isPlural;
    /**
     * One N instance is shared by every giveName call.
     */
    public static N bigNumbers = new N();

    public static int actionFameSpacing = 10;


    /**
     * Word chosen by the latest refresh. It is empty after ir until the first refresh.
     */
    public String currentWord;


    /**
     * Center index from the latest calcBaseIndex call. Because it is static, it belongs to
     * whichever constant refreshed last. calcIndexOffset and getWord are correct only because
     * refresh calls them right after it, for the same constant.
     */
    public static float wordIndex;
    /**
     * Backward distance from wordIndex drawn by calcIndexOffset: 0 to baseLength-1 in the uniform
     * band, baseLength and above in the tail.
     */
    public static float offset;
    /**
     * Decay rate of the tail. calcIndexOffset sets it to 1 on every draw, which reduces evalPdf,
     * cdf and minPDF to plain powers of e.
     */
    public static float pdfRate;
    /**
     * Start of the exponential tail; it is never above wordIndex, and the tail spans wordIndex -
     * tailLength steps.
     */
    public static float tailLength;

    //sets up the tuning values and empty word storage for this dictionary
    public void ir(float cycle, int wordCount, int base) {
        // Must run before any add on this constant, because it allocates both arrays and resets
        // indexCounter. Calling it again discards the words already added.
        baseLength = base;
        maxWords = wordCount;
        cycleLength = cycle;
        words = new String[wordCount];
        plural = new boolean[wordCount];
        currentWord = "";
        indexCounter = 0;
    }

    //the two-argument form marks the word as singular
    private void add(String word, boolean singular) {
        // Both add forms throw ArrayIndexOutOfBoundsException once indexCounter reaches the count
        // given to ir, so adding a word needs a larger count in irDictionaries.
        plural[indexCounter] = false;
        words[indexCounter++] = word;
    }

    private void add(String word) {
        // The one-argument form is used for every entry except four in lootN.
        plural[indexCounter] = true;
        words[indexCounter++] = word;
    }

    //pick a new current word for the given fame
    public void refresh(int fame) {
        // This order is required. calcIndexOffset reads wordIndex to size the tail, and getWord
        // reads both wordIndex and offset. All three are static, so they hold this constant's
        // values only if the calls run back to back.
        calcBaseIndex(fame);
        calcIndexOffset(fame);

        currentWord = getWord();
    }

    public void calcBaseIndex(int fame) {
        // Center index = baseLength + max(0, level/cycleLength + (baseLength/2)*cos(level/50 +
        // ordinal*36 degrees)), truncated, plus a bonus of up to 5 that fades to 0 by level 100.
        // baseLength/2 is integer division, so the wobble is plus or minus 2. Example, weaponA
        // (ordinal 0, cycle 11) at fame 0: 5 + max(0, 0 + 2*1) = 7, plus 5 = 12. At fame 100: 5 +
        // 9.09 + 2*cos(2°) ≈ 16.09, truncated to 16, with no bonus. For ringN2 (phase 180°) at
        // fame 0 the inner term is -2, clamped to 0, giving 10.
        wordIndex = (int)(baseLength + Math.max(0,(fame / cycleLength + (baseLength/2)*MathUtils.cosDeg(fame/50f + this.ordinal()/5.0f * 180))))
                        + Math.max(0f, (100 - fame) / 100f) * 5f;
    }

    private String getWord() {
        // The cast truncates, so a fractional center from the low-level bonus loses its fraction.
        // With wordIndex 12, band offsets 0-4 read indices 12 down to 8, and tail offsets 5-12
        // read 7 down to 0.
        int shifted = (int)(wordIndex-offset);
        // The double modulo keeps the index in range for any shifted value. A center past the end
        // wraps to the start: weaponA has 92 words, so a shifted value of 97 reads index 5. A
        // negative value would wrap to the end.
        int index = ((shifted % words.length) + words.length) % words.length;
        // Records the chosen entry's plural flag so callers can read it after refresh.
        isPlural = plural[index];
        return words[index];
    }

    //computes index offset as a function of game state
    public void calcIndexOffset(int fame) {
        // Resetting pdfRate here gives the tail rate 1 on every draw.
        pdfRate = 1f;
        // The tail starts at baseLength, plus one for each full 1000 of level above 1000, with at
        // most 10 extra, and never above wordIndex. Java integer division truncates toward zero,
        // so every level below 2000 adds nothing, and level 2500 adds 1. Since calcBaseIndex never
        // returns less than baseLength, wordIndex - tailLength is never negative.
        tailLength = Math.min(wordIndex, baseLength + Math.min(10, Math.max(0, (fame - 1000) / 1000)));

        // Total weight of both regions: the band weighs baseLength, one unit per word, and the
        // tail weighs its exponential area from cdf. Example with wordIndex 12 and tailLength 5: 5
        // + (1 - e^-7) ≈ 5.999, so the band is chosen about 83% of the time.
        float sum = baseLength    //flat probability of landing in base region
                    +cdf(); //cdf of the exponential region

        // MathUtils.random(float) returns a value from 0 up to, but not including, sum. When the
        // tail is empty (wordIndex equals tailLength), cdf is 0 and the band is always chosen.
        float x = MathUtils.random(sum);
        // MathUtils.random(int) includes its bound, so the band yields offsets 0 through
        // baseLength-1, five equally likely values.
        if (x < baseLength) {
            //naive uniform random from base range
            offset = (int)Math.floor(MathUtils.random(baseLength-1));
        } else {
            // The tail is sampled by inverting the exponential. x is uniform between the smallest
            // tail density, e^-(wordIndex - tailLength), and the rate. evalPdf then maps x to a
            // whole step past the band, with small steps most likely.
            x = MathUtils.random(minPDF(),pdfRate);
            //flip+roll the CDF
            offset = baseLength + evalPdf(x);
        }
    }

    private static int evalPdf(float x) {
        // With rate 1 this is floor(ln(1/x)). For x in [e^-7, 1) it gives steps 0 to 7, and step k
        // comes from x between e^-(k+1) and e^-k. So step 0 takes about 63% of tail draws, step 1
        // about 23%, and each later step fewer.
        return (int)Math.floor(Math.log(pdfRate/x)/pdfRate);
    }

    /*
    Cumulative Distribution Function for Exponential Distribution,
    over the region between tailLength and the current word index.
     */
    private float cdf() {
        // Area under rate*e^(-rate*t) from 0 to wordIndex - tailLength, divided by the rate. With
        // rate 1 it is 1 - e^-(wordIndex - tailLength), which is always below 1, so the whole tail
        // weighs less than a single band word.
        return (float) (1 - Math.exp(-pdfRate * (wordIndex-tailLength))) / pdfRate;
    }

    private float minPDF() {
        // Density at the far end of the tail. calcIndexOffset uses it as the lower bound of x,
        // which keeps the evalPdf step at most wordIndex - tailLength. For wordIndex 12 and
        // tailLength 5 it is e^-7 ≈ 0.0009.
        return (float)Math.exp(-(wordIndex - tailLength)*pdfRate)*pdfRate;
    }

    private static void calcPdfRate(int level) {
        pdfRate = 1;
    }

    public static void initFames() {
    }

    /**
     * Fills every list. It must run before refresh, setQuestingText or giveName, because refresh
     * on an unfilled constant reads a null words array.
     */
    public static void irDictionaries() {
        // Each capacity here equals the number of add calls that follow for that list, so every
        // array ends exactly full. The cycle values stagger how fast each list advances with fame,
        // and every base is 5.
        ringN1.ir(10f, 61 , 5);  //case items...
        ringN2.ir(12f, 94, 5);
        armorN.ir(12.5f, 77, 5);
        armorA.ir(10.5f, 87, 5);
        weaponN.ir(13f, 71, 5);
        weaponA.ir(11f, 92, 5);

        locateV.ir(11.25f, 30 , 5);  //scouting...
        locateA.ir(12.25f, 32, 5);
        locateN.ir(13.25f, 48, 5);

        fightV.ir(11.25f, 56 , 5);  //dueling...
        fightA.ir(12.25f, 59, 5);
        fightN.ir(13.25f, 50, 5);

        lootAV.ir(10.25f, 23 , 5);
        lootV.ir(11.25f, 31 , 5);   //looting...
        lootA.ir(12.25f, 42, 5);   //looting
        lootN.ir(13.25f, 49, 5);

        // Entry order sets when a word appears. At fame 0 the center lands at index 10 to 12, so
        // early entries dominate new games and later ones come in as fame grows.
        ringN1.add("Ring");
        ringN1.add("Bracelet");
        ringN1.add("Jewel");
        ringN1.add("Pickle Jar");
        ringN1.add("Band");
        ringN1.add("Necklace");
        ringN1.add("Charm");
        ringN1.add("Toothpick");
        ringN1.add("Trinket");
        ringN1.add("Padlock");
        ringN1.add("Bag");
        ringN1.add("Stone");
        ringN1.add("Doorknob");
        ringN1.add("Flashlight");
        ringN1.add("Wallet");
        ringN1.add("Keychain");
        ringN1.add("Dog Tags");
        ringN1.add("Card Pack");
        ringN1.add("Drink");
        ringN1.add("Candle");
        ringN1.add("Milk Carton");
        ringN1.add("Tuna Fish");
        ringN1.add("Blender");
        ringN1.add("Crystal");
        ringN1.add("Suitcase");
        ringN1.add("Timepiece");
        ringN1.add("Bottle Cap");
        ringN1.add("Corsage");
        ringN1.add("Ornament");
        ringN1.add("Lapel");
        ringN1.add("Sticker");
        ringN1.add("Flag");
        ringN1.add("Hubcap");
        ringN1.add("Bell");
        ringN1.add("Coaster");
        ringN1.add("Can");
        ringN1.add("Phone");
        ringN1.add("Chip");
        ringN1.add("Button");
        ringN1.add("Cassette");
        ringN1.add("Headphones");
        ringN1.add("USB Stick");
        ringN1.add("Spice");
        ringN1.add("Candy");
        ringN1.add("Coupon");
        ringN1.add("Fob");
        ringN1.add("Icon");
        ringN1.add("Blob");
        ringN1.add("Potato");
        ringN1.add("Kiwi");
        ringN1.add("Soup Can");
        ringN1.add("Talisman");
        ringN1.add("Handbook");
        ringN1.add("Thimble");
        ringN1.add("Wreath");
        ringN1.add("Phonograph");
        ringN1.add("Pelt");
        ringN1.add("Pancake");
        ringN1.add("Pail");
        ringN1.add("Magnet");
        ringN1.add("Maelstrom");

        ringN2.add("Magic");  //the first is read with the second
        ringN2.add("Finding");
        ringN2.add("Cool");
        ringN2.add("Fire");
        ringN2.add("Introspection");
        ringN2.add("Sparks");
        ringN2.add("Thoughts");
        ringN2.add("Water");
        ringN2.add("Super-Powers");
        ringN2.add("Funnies");
        ringN2.add("Fuel");
        ringN2.add("Memes");
        ringN2.add("Puzzling");
        ringN2.add("Geo-Caching");
        ringN2.add("Domination");
        ringN2.add("Fruit");
        ringN2.add("Recording");
        ringN2.add("Force");
        ringN2.add("Stealth");
        ringN2.add("Energy");
        ringN2.add("Measurement");
        ringN2.add("Fitness");
        ringN2.add("Tranquility");
        ringN2.add("Robustness");
        ringN2.add("Rarity");
        ringN2.add("Tomorrow");
        ringN2.add("Yesteryear");
        ringN2.add("Winter");
        ringN2.add("Dreams");
        ringN2.add("Lunacy");
        ringN2.add("^_^");
        ringN2.add("=D");
        ringN2.add(":'(");
        ringN2.add("Tripping");
        ringN2.add("Woofs");
        ringN2.add("Thunder");
        ringN2.add("Doom!!!");
        ringN2.add("Questing");
        ringN2.add("Peaches");
        ringN2.add("Masonry");
        ringN2.add("Oil");
        ringN2.add("Knocking");
        ringN2.add("Pizzazz");
        ringN2.add("Criticality");
        ringN2.add("Unicorns");
        ringN2.add("Rainbows");
        ringN2.add("Cheese");
        ringN2.add("Caffeine");
        ringN2.add("Wi-Fi");
        ringN2.add("Bitcoins");
        ringN2.add("Emoticons");
        ringN2.add("Alarms");
        ringN2.add("Phones");
        ringN2.add("Life");
        ringN2.add("Emotions");
        ringN2.add("Roses");
        ringN2.add("Insects");
        ringN2.add("Vapors");
        ringN2.add("Flavor");
        ringN2.add("Time");
        ringN2.add("Cats");
        ringN2.add("Punctuation");
        ringN2.add("Spelling");
        ringN2.add("the 4th Wall");
        ringN2.add("the 9th Gate");
        ringN2.add("Thrift");
        ringN2.add("Grifting");
        ringN2.add("Intuition");
        ringN2.add("Jazz");
        ringN2.add("Scents");
        ringN2.add("Tautology");
        ringN2.add("Subterfuge");
        ringN2.add("Reckoning");
        ringN2.add("Sabotage");
        ringN2.add("Prestige");
        ringN2.add("Juggling");
        ringN2.add("Foreshadowing");
        ringN2.add("Ping-Pong");
        ringN2.add("Bowling");
        ringN2.add("Crochet");
        ringN2.add("Propaganda");
        ringN2.add("Resiliency");
        ringN2.add("Pomp");
        ringN2.add("Hyperactivity");
        ringN2.add("Resurgence");
        ringN2.add("Hilarity");
        ringN2.add("Grief");
        ringN2.add("Foresight");
        ringN2.add("Calligraphy");
        ringN2.add("Hip-Hop");
        ringN2.add("Wonder");
        ringN2.add("Yore");
        ringN2.add("Bravado");
        ringN2.add("Utility");

        armorN.add("Armor");
        armorN.add("Coat");
        armorN.add("Cuirass");
        armorN.add("Sweater");
        armorN.add("Costume");
        armorN.add("Robes");
        armorN.add("Plate Mail");
        armorN.add("Splint Mail");
        armorN.add("Tower Shield");
        armorN.add("Stockings");
        armorN.add("Vest");
        armorN.add("Bowtie");
        armorN.add("Kilt");
        armorN.add("Jacket");
        armorN.add("Bomb Suit");
        armorN.add("Pillowcase");
        armorN.add("Muscle Suit");
        armorN.add("Exoskeleton");
        armorN.add("Battledress");
        armorN.add("Tuxedo");
        armorN.add("Pajamas");
        armorN.add("Gas Mask");
        armorN.add("Buckler");
        armorN.add("Plaid");
        armorN.add("Necktie");
        armorN.add("Breastplate");
        armorN.add("Pauldrons");
        armorN.add("Collar");
        armorN.add("Trench Coat");
        armorN.add("Blazer");
        armorN.add("Loincloth");
        armorN.add("Space Suit");
        armorN.add("Eggshell");
        armorN.add("Mask");
        armorN.add("Scarf");
        armorN.add("Pot");
        armorN.add("Jeans");
        armorN.add("Bouquet");
        armorN.add("Sash");
        armorN.add("Raincoat");
        armorN.add("Bag");
        armorN.add("Gown");
        armorN.add("Tunic");
        armorN.add("Camisole");
        armorN.add("Poncho");
        armorN.add("Rainbow");
        armorN.add("Tuxedo");
        armorN.add("Jetpack");
        armorN.add("Baby Sling");
        armorN.add("Cast");
        armorN.add("Tank Top");
        armorN.add("Swimsuit");
        armorN.add("Skinsuit");
        armorN.add("Wetsuit");
        armorN.add("Towel");
        armorN.add("Snorkel");
        armorN.add("Sack");
        armorN.add("Neck Brace");
        armorN.add("Yoga Pants");
        armorN.add("Trousers");
        armorN.add("Jean Skirt");
        armorN.add("Leg Warmers");
        armorN.add("Costume");
        armorN.add("Cloak");
        armorN.add("Goggles");
        armorN.add("Slacks");
        armorN.add("Bandanna");
        armorN.add("Head Band");
        armorN.add("Waders");
        armorN.add("Cage");
        armorN.add("Uggs");
        armorN.add("Toupee");
        armorN.add("Top Hat");
        armorN.add("Overcoat");
        armorN.add("Duster");
        armorN.add("Knickers");
        armorN.add("Parachute");

        armorA.add("Fuzzy");
        armorA.add("Fluffy");
        armorA.add("Blue");
        armorA.add("Sophisticated");
        armorA.add("Groovy");
        armorA.add("Robotic");
        armorA.add("Rusty");
        armorA.add("Fast");
        armorA.add("Tubular");
        armorA.add("Customary");
        armorA.add("Heavy");
        armorA.add("Krispy");
        armorA.add("Plush");
        armorA.add("Dented");
        armorA.add("Designer");
        armorA.add("Sleek");
        armorA.add("Zip-Up");
        armorA.add("Burgundy");
        armorA.add("Chill");
        armorA.add("Suave");
        armorA.add("Button-Down");
        armorA.add("Casual");
        armorA.add("Shock-proof");
        armorA.add("Cushioned");
        armorA.add("Spiked");
        armorA.add("Onyx");
        armorA.add("Ceramic");
        armorA.add("Futuristic");
        armorA.add("Brittle");
        armorA.add("Ice");
        armorA.add("Zany");
        armorA.add("All-Natural");
        armorA.add("Decrepit");
        armorA.add("Lux");
        armorA.add("Transparent");
        armorA.add("Plumed");
        armorA.add("Biker");
        armorA.add("Diamond");
        armorA.add("Mithril");
        armorA.add("Ragged");
        armorA.add("Hallowed");
        armorA.add("Holey");
        armorA.add("Festive");
        armorA.add("Frilly");
        armorA.add("Clay");
        armorA.add("Foil");
        armorA.add("Spandex");
        armorA.add("Tight");
        armorA.add("Newspaper");
        armorA.add("Plastic");
        armorA.add("Soapy");
        armorA.add("Fragile");
        armorA.add("Psychedelic");
        armorA.add("Cream Cheese");
        armorA.add("Abysmal");
        armorA.add("Gloomy");
        armorA.add("Burlap");
        armorA.add("Reflective");
        armorA.add("Protective");
        armorA.add("Fire-Proof");
        armorA.add("Water-proof");
        armorA.add("Refurbished");
        armorA.add("Epic");
        armorA.add("Worthless");
        armorA.add("Tie-Dye");
        armorA.add("Vintage");
        armorA.add("Misshapen");
        armorA.add("Majestic");
        armorA.add("Dapper");
        armorA.add("Extant");
        armorA.add("Carbonated");
        armorA.add("Ash");
        armorA.add("Volcanic");
        armorA.add("Velvet");
        armorA.add("Triangular");
        armorA.add("Trademark");
        armorA.add("Tattered");
        armorA.add("Sylvan");
        armorA.add("Sublime");
        armorA.add("Stealthy");
        armorA.add("Rusty");
        armorA.add("Rubber");
        armorA.add("Radioactive");
        armorA.add("Quixotic");
        armorA.add("Bizarre");
        armorA.add("Outlandish");
        armorA.add("Orthodox");

        weaponN.add("Sword");
        weaponN.add("Hammer");
        weaponN.add("Axe");
        weaponN.add("Wand");
        weaponN.add("Staff");
        weaponN.add("Claymore");
        weaponN.add("Pencil");
        weaponN.add("Rapier");
        weaponN.add("Turkey Leg");
        weaponN.add("Broadsword");
        weaponN.add("Chopstick");
        weaponN.add("Spike");
        weaponN.add("Maul");
        weaponN.add("Claw");
        weaponN.add("Knuckles");
        weaponN.add("Noodle");
        weaponN.add("Trident");
        weaponN.add("Fencepost");
        weaponN.add("Flail");
        weaponN.add("Elbow Pad");
        weaponN.add("Sickle");
        weaponN.add("Toaster");
        weaponN.add("Nun-chucks");
        weaponN.add("Bo Staff");
        weaponN.add("Broom");
        weaponN.add("Lexicon");
        weaponN.add("Pinecone");
        weaponN.add("Pitchfork");
        weaponN.add("Crossbow");
        weaponN.add("Javelin");
        weaponN.add("Wrench");
        weaponN.add("Tuba");
        weaponN.add("Spoon");
        weaponN.add("Spatula");
        weaponN.add("Vase");
        weaponN.add("Brick");
        weaponN.add("Cane");
        weaponN.add("Saber");
        weaponN.add("Kettle");
        weaponN.add("Dumbbell");
        weaponN.add("Rake");
        weaponN.add("Towel");
        weaponN.add("Disc");
        weaponN.add("Stool");
        weaponN.add("Arm Rest");
        weaponN.add("Hose");
        weaponN.add("Salt Shaker");
        weaponN.add("Microphone");
        weaponN.add("Keyboard");
        weaponN.add("Mouse");
        weaponN.add("Needle");
        weaponN.add("Toothbrush");
        weaponN.add("Tweezers");
        weaponN.add("Razor");
        weaponN.add("Pin");
        weaponN.add("Corkscrew");
        weaponN.add("Can Opener");
        weaponN.add("Mallet");
        weaponN.add("Drumstick");
        weaponN.add("Brush");
        weaponN.add("Lasso");
        weaponN.add("Phone Book");
        weaponN.add("Tea Bag");
        weaponN.add("Coat Hanger");
        weaponN.add("Cotton Ball");
        weaponN.add("Anchovy");
        weaponN.add("Grenade");
        weaponN.add("Glaive");
        weaponN.add("Parasol");
        weaponN.add("Pliers");
        weaponN.add("Ramrod");

        weaponA.add("Sharp");
        weaponA.add("Dark");
        weaponA.add("Bright");
        weaponA.add("Tiny");
        weaponA.add("Purple");
        weaponA.add("Ornamental");
        weaponA.add("Embossed");
        weaponA.add("Crimson");
        weaponA.add("Cartoonish");
        weaponA.add("Fierce");
        weaponA.add("Stupid Good");
        weaponA.add("Magical");
        weaponA.add("Sentient");
        weaponA.add("Precision");
        weaponA.add("Howling");
        weaponA.add("Pretentious");
        weaponA.add("Silly");
        weaponA.add("Resurrected");
        weaponA.add("Blitheful");
        weaponA.add("Real");
        weaponA.add("Rectangular");
        weaponA.add("Mushy");
        weaponA.add("Ghostly");
        weaponA.add("Unfathomable");
        weaponA.add("Croaking");
        weaponA.add("Siphoning");
        weaponA.add("Antique");
        weaponA.add("Doomsday");
        weaponA.add("Alien");
        weaponA.add("Sing-Along");
        weaponA.add("Trippy");
        weaponA.add("Fancy");
        weaponA.add("Judicial");
        weaponA.add("Vibrant");
        weaponA.add("Mammoth");
        weaponA.add("Flummoxing");
        weaponA.add("*nice*");
        weaponA.add("Ceremonial");
        weaponA.add("Boss");
        weaponA.add("Chef's");
        weaponA.add("Cafeteria");
        weaponA.add("Eulogizing");
        weaponA.add("Spinning");
        weaponA.add("Dizzying");
        weaponA.add("Serrated");
        weaponA.add("Industrial");
        weaponA.add("Pristine");
        weaponA.add("Prescription");
        weaponA.add("Radical");
        weaponA.add("Bluetooth");
        weaponA.add("Open-Source");
        weaponA.add("Alarming");
        weaponA.add("Perfect");
        weaponA.add("Blunt");
        weaponA.add("Mystical");
        weaponA.add("Fumigating");
        weaponA.add("Pulsing");
        weaponA.add("Bodacious");
        weaponA.add("Tenacious");
        weaponA.add("Loquacious");
        weaponA.add("Abyssal");
        weaponA.add("Riffing");
        weaponA.add("Overpowered");
        weaponA.add("Legendary");
        weaponA.add("De facto");
        weaponA.add("OP");
        weaponA.add("Feeble");
        weaponA.add("Catastrophic");
        weaponA.add("Apocalyptic");
        weaponA.add("Sonic");
        weaponA.add("Prismatic");
        weaponA.add("Unstable");
        weaponA.add("Peculiar");
        weaponA.add("Makeshift");
        weaponA.add("Colossal");
        weaponA.add("Authentic");
        weaponA.add("Whammy");
        weaponA.add("Vapid");
        weaponA.add("Unconventional");
        weaponA.add("Quantum");
        weaponA.add("Quaint");
        weaponA.add("Primal");
        weaponA.add("Ritzy");
        weaponA.add("Rustic");
        weaponA.add("Sagacious");
        weaponA.add("Perfunctory");
        weaponA.add("So-So");
        weaponA.add("Surreal");
        weaponA.add("Supreme");
        weaponA.add("Supernatural");
        weaponA.add("Old-School");
        weaponA.add("Otherwordly");

        locateV.add("Searching");
        locateV.add("Digging up");
        locateV.add("Perusing");
        locateV.add("Investigating");
        locateV.add("Examining");
        locateV.add("Scanning");
        locateV.add("Looking around");
        locateV.add("Scrutinizing");
        locateV.add("Surveying");
        locateV.add("Scouting");
        locateV.add("Exploring");
        locateV.add("Combing");
        locateV.add("Delving into");
        locateV.add("Fishing about");
        locateV.add("Sniffing about");
        locateV.add("Looking high and low in");
        locateV.add("Struggling through");
        locateV.add("Inspecting");
        locateV.add("Groping");
        locateV.add("Plowing up");
        locateV.add("Probing");
        locateV.add("Glancing around");
        locateV.add("Regarding");
        locateV.add("Analyzing");
        locateV.add("Considering");
        locateV.add("Roaming around");
        locateV.add("Tip-toeing through");
        locateV.add("Roving around");
        locateV.add("Meandering through");
        locateV.add("Thriller-walking through");

        locateA.add("sunny");
        locateA.add("mundane");
        locateA.add("lopsided");
        locateA.add("corrupted");
        locateA.add("idiosyncratic");
        locateA.add("famous");
        locateA.add("devoid");
        locateA.add("abandoned");
        locateA.add("luxurious");
        locateA.add("tropical");
        locateA.add("damp");
        locateA.add("fantasy");
        locateA.add("illusory");
        locateA.add("bustling");
        locateA.add("run-of-the-mill");
        locateA.add("dank");
        locateA.add("stormy");
        locateA.add("dilapidated");
        locateA.add("dinky");
        locateA.add("suspicious");
        locateA.add("prehistoric");
        locateA.add("flying");
        locateA.add("teeming");
        locateA.add("picturesque");
        locateA.add("overcast");
        locateA.add("urban");
        locateA.add("subterranean");
        locateA.add("polar");
        locateA.add("overseas");
        locateA.add("rural");
        locateA.add("receeding");
        locateA.add("podunk");

        locateN.add("hillside");
        locateN.add("bandit hideout");
        locateN.add("caravan");
        locateN.add("dungeon");
        locateN.add("market");
        locateN.add("mine");
        locateN.add("facility");
        locateN.add("lab");
        locateN.add("ocean");
        locateN.add("plateau");
        locateN.add("factory");
        locateN.add("cliff side");
        locateN.add("mountain");
        locateN.add("valley");
        locateN.add("hockey ring");
        locateN.add("football field");
        locateN.add("gymnasium");
        locateN.add("court");
        locateN.add("castle");
        locateN.add("estate");
        locateN.add("library");
        locateN.add("cruise ship");
        locateN.add("laundry room");
        locateN.add("toy factory");
        locateN.add("university");
        locateN.add("pawnshop");
        locateN.add("cave");
        locateN.add("grotto");
        locateN.add("shipwreck");
        locateN.add("burrow");
        locateN.add("dirigible");
        locateN.add("ruin");
        locateN.add("citadel");
        locateN.add("asteroid");
        locateN.add("terrace");
        locateN.add("pyramid");
        locateN.add("tavern");
        locateN.add("quarry");
        locateN.add("ravine");
        locateN.add("lair");
        locateN.add("turnpike");
        locateN.add("Bitcoin mine");
        locateN.add("plaza");
        locateN.add("aquaduct");
        locateN.add("outpost");
        locateN.add("reef");
        locateN.add("arboretum");
        locateN.add("paradise");

        fightV.add("Fighting");
        fightV.add("Tangling with");
        fightV.add("Combating");
        fightV.add("Wise-cracking");
        fightV.add("Wrestling");
        fightV.add("Poking fun at");
        fightV.add("Top-decking");
        fightV.add("Vanquishing");
        fightV.add("Filibustering");
        fightV.add("Owning");
        fightV.add("Eliminating");
        fightV.add("Exterminating");
        fightV.add("Decimating");
        fightV.add("Chasing off");
        fightV.add("Quashing");
        fightV.add("Mocking");
        fightV.add("Whacking");
        fightV.add("Drop-kicking");
        fightV.add("Whomping");
        fightV.add("Poking");
        fightV.add("Insulting");
        fightV.add("Smacking");
        fightV.add("Plowing over");
        fightV.add("Striking");
        fightV.add("Hipstering");
        fightV.add("Running away from");
        fightV.add("Exfoliating");
        fightV.add("Dispossessing");
        fightV.add("Contradicting");
        fightV.add("Rap battling");
        fightV.add("Cajoling");
        fightV.add("Tranquilizing");
        fightV.add("Unburdening");
        fightV.add("Wallopping");
        fightV.add("Expunging");
        fightV.add("Assailing");
        fightV.add("Serenading");
        fightV.add("Astonishing");
        fightV.add("Defenestrating");
        fightV.add("Misquoting");
        fightV.add("Jinxing");
        fightV.add("Hypnotizing");
        fightV.add("Bankrupting");
        fightV.add("Exploiting");
        fightV.add("Outdoing");
        fightV.add("Evicting");
        fightV.add("Subverting");
        fightV.add("Overthrowing");
        fightV.add("Subjugating");
        fightV.add("Outclassing");
        fightV.add("Schooling");
        fightV.add("Routing");
        fightV.add("Beatboxing");
        fightV.add("Quenching");
        fightV.add("Overtaking");
        fightV.add("Ruminating on the drop-rates while fighting");

        fightA.add("vile");
        fightA.add("ugly");
        fightA.add("crooked");
        fightA.add("ravenous");
        fightA.add("spooky");
        fightA.add("unearthly");
        fightA.add("goopy");
        fightA.add("reptilian");
        fightA.add("revolvting");
        fightA.add("break dancing");
        fightA.add("leafy");
        fightA.add("wicker");
        fightA.add("striped");
        fightA.add("stuffed");
        fightA.add("well-preserved");
        fightA.add("massive");
        fightA.add("gluttonous");
        fightA.add("exothermic");
        fightA.add("shimmering");
        fightA.add("smooth");
        fightA.add("stampeding");
        fightA.add("cavalier");
        fightA.add("haughty");
        fightA.add("screwy");
        fightA.add("disdainful");
        fightA.add("pontificating");
        fightA.add("grotesque");
        fightA.add("savage");
        fightA.add("maladjusted");
        fightA.add("sham");
        fightA.add("phony");
        fightA.add("pedantic");
        fightA.add("jabbering");
        fightA.add("infamous");
        fightA.add("two-bit");
        fightA.add("unlucky");
        fightA.add("suggestible");
        fightA.add("warbling");
        fightA.add("high-strung");
        fightA.add("derisive");
        fightA.add("cosmopolitan");
        fightA.add("cliche");
        fightA.add("renegade");
        fightA.add("austere");
        fightA.add("yellow belly");
        fightA.add("superstar");
        fightA.add("delinquent");
        fightA.add("vandalizing");
        fightA.add("spineless");
        fightA.add("plebian");
        fightA.add("artificial");
        fightA.add("rude");
        fightA.add("ornery");
        fightA.add("scruffy");
        fightA.add("reckless");
        fightA.add("quibbling");
        fightA.add("overconfident");
        fightA.add("perfidious");
        fightA.add("scrappy");

        fightN.add("monstrosities");
        fightN.add("filches");
        fightN.add("gnomes");
        fightN.add("androids");
        fightN.add("warlocks");
        fightN.add("shamans");
        fightN.add("lawyers");
        fightN.add("senators");
        fightN.add("criminals");
        fightN.add("void bringers");
        fightN.add("fire drakes");
        fightN.add("drones");
        fightN.add("stink bugs");
        fightN.add("algae");
        fightN.add("voyeurs");
        fightN.add("plankton");
        fightN.add("weeds");
        fightN.add("morels");
        fightN.add("mutants");
        fightN.add("gremlins");
        fightN.add("pitcher plants");
        fightN.add("jaguars");
        fightN.add("barracudas");
        fightN.add("minions");
        fightN.add("hobgoblins");
        fightN.add("gargoyles");
        fightN.add("locust swarms");
        fightN.add("hordes");
        fightN.add("cryptids");
        fightN.add("merfolk");
        fightN.add("imps");
        fightN.add("lichs");
        fightN.add("cowboys");
        fightN.add("nail clippers");
        fightN.add("mountain kings");
        fightN.add("snakes");
        fightN.add("fan girls");
        fightN.add("goons");
        fightN.add("claptraps");
        fightN.add("vagabonds");
        fightN.add("automatons");
        fightN.add("bovines");
        fightN.add("autocrats");
        fightN.add("scoundrels");
        fightN.add("acolytes");
        fightN.add("posers");
        fightN.add("assassins");
        fightN.add("free-loaders");
        fightN.add("noobs");
        fightN.add("net-deckers");

        lootAV.add("Gingerly");
        lootAV.add("Recklessly");
        lootAV.add("Carefully");
        lootAV.add("Flamboyantly");
        lootAV.add("Voraciously");
        lootAV.add("Deftly");
        lootAV.add("Smoothly");
        lootAV.add("Nonchalantly");
        lootAV.add("Dapperly");
        lootAV.add("Whimsically");
        lootAV.add("Apathetically");
        lootAV.add("Smugly");
        lootAV.add("Craftily");
        lootAV.add("Humming eye of the tiger while");
        lootAV.add("Primly");
        lootAV.add("Energetically");
        lootAV.add("Casually");
        lootAV.add("Sluggishly");
        lootAV.add("Lithely");
        lootAV.add("Forthrightly");
        lootAV.add("Delicately");
        lootAV.add("Morosely");
        lootAV.add("Excitedly");

        lootV.add("breaking open");
        lootV.add("pilfering");
        lootV.add("plundering");
        lootV.add("ransacking");
        lootV.add("looting");
        lootV.add("opening");
        lootV.add("pillaging");
        lootV.add("smashing");
        lootV.add("cracking open");
        lootV.add("prying open");
        lootV.add("breaching");
        lootV.add("popping");
        lootV.add("dismantling");
        lootV.add("salvaging");
        lootV.add("examining");
        lootV.add("riffling through");
        lootV.add("despoiling");
        lootV.add("gutting");
        lootV.add("sifting through");
        lootV.add("rupturing");
        lootV.add("disassembling");
        lootV.add("cranking open");
        lootV.add("pulling apart");
        lootV.add("blowing up");
        lootV.add("x-raying");
        lootV.add("sweeping up");
        lootV.add("appropriating");
        lootV.add("rustling through");
        lootV.add("unlatching");
        lootV.add("unloading");
        lootV.add("transfixing");

        lootA.add("old");
        lootA.add("soot-covered");
        lootA.add("crescent shaped");
        lootA.add("grimy");
        lootA.add("huge");
        lootA.add("plain");
        lootA.add("rancid");
        lootA.add("fuzzy");
        lootA.add("polka-dot");
        lootA.add("cubic");
        lootA.add("moldy");
        lootA.add("crusty");
        lootA.add("pirate");
        lootA.add("ancient");
        lootA.add("broken");
        lootA.add("luminous");
        lootA.add("crumbling");
        lootA.add("matte");
        lootA.add("hipster");
        lootA.add("feathery");  //20
        lootA.add("roach-infested");
        lootA.add("perforated");
        lootA.add("golden");
        lootA.add("legendary");
        lootA.add("engraved");
        lootA.add("platinum");
        lootA.add("refurbished");
        lootA.add("boxed");
        lootA.add("frozen");
        lootA.add("decrepit");
        lootA.add("ginger");
        lootA.add("translucent");
        lootA.add("gunky");
        lootA.add("invaluable");
        lootA.add("unique");
        lootA.add("splendid");
        lootA.add("plumb");
        lootA.add("cheap");
        lootA.add("handmade");
        lootA.add("rotund");
        lootA.add("plush");
        lootA.add("mocha");

        lootN.add("chests");
        lootN.add("flower pots");
        lootN.add("baskets");
        lootN.add("canisters");
        lootN.add("satchels");
        lootN.add("crates");
        lootN.add("storage units");
        lootN.add("bags");
        lootN.add("capsules");
        lootN.add("parcels");
        lootN.add("purses");
        lootN.add("backpacks");
        lootN.add("messenger bags");
        lootN.add("oil drums");
        lootN.add("pallets");
        // Two-argument entries are stored as singular, so the looting line puts "a" or "an" before
        // the adjective for these nouns.
        lootN.add("cardboard box",true);
        lootN.add("boxcar",true);
        lootN.add("phone cases");
        lootN.add("washing machines");
        lootN.add("card packs");
        lootN.add("cd cases");
        lootN.add("casks");
        lootN.add("barrels");
        lootN.add("suitcases");
        lootN.add("knapsacks");
        lootN.add("fanny packs");
        lootN.add("dressers");
        lootN.add("closets");
        lootN.add("buckets");
        lootN.add("containers");
        lootN.add("vases");
        lootN.add("coffins");
        lootN.add("water tower",true);
        lootN.add("granary",true);
        lootN.add("silos");
        lootN.add("refrigerators");
        lootN.add("freezers");
        lootN.add("cookie tins");
        lootN.add("tea kettles");
        lootN.add("lockers");
        lootN.add("sacks");
        lootN.add("rubble");
        lootN.add("pantries");
        lootN.add("ovens");
        lootN.add("cisterns");
        lootN.add("capsules");
        lootN.add("briefcases");
        lootN.add("vials");
        lootN.add("tombs");
    }

    public static void manage() {
    }

    /**
     * Rewrites Stats.actionString for the current quest phase, drawing fresh words at the player's
     * fame on each call, then pushes the text to MainUI.
     */
    public static void setQuestingText() {
        // Stats.qp selects the phrase. A value with no case, or an epic stage other than 1 to 3,
        // leaves Stats.actionString as it was.
        switch(Stats.qp) {
            case locating:
                // The three lists use the same fame but each has its own cycleLength and ordinal
                // phase, so their words move independently.
                locateV.refresh(Stats.fame);
                locateA.refresh(Stats.fame);
                locateN.refresh(Stats.fame);
                // Produces, for example, "Searching a sunny hillside for loot...". The article is
                // chosen from the adjective because the adjective is spoken first.
                Stats.actionString = locateV.currentWord + " " + getAAN(locateA.currentWord) + " " + locateA.currentWord + " " + locateN.currentWord + " for loot...";
                break;
            case fighting:
                fightV.refresh(Stats.fame);
                fightA.refresh(Stats.fame);
                fightN.refresh(Stats.fame);
                // No article is inserted here, and fightN's plural flags are not consulted; for
                // example, "Fighting vile monstrosities...".
                Stats.actionString = fightV.currentWord + " " + fightA.currentWord + " "
                        + fightN.currentWord + "...";
                break;
            case looting:
                lootAV.refresh(Stats.fame);
                lootV.refresh(Stats.fame);
                lootA.refresh(Stats.fame);
                lootN.refresh(Stats.fame);

                // isPlural is lootN's own field, set by its refresh just above. Plural nouns take
                // no article ("Gingerly looting old chests..."); the four singular ones get one
                // from the adjective ("Deftly opening an old cardboard box...").
                if(lootN.isPlural) {
                    Stats.actionString = lootAV.currentWord + " " + lootV.currentWord + " " +
                            lootA.currentWord + " " + lootN.currentWord + "...";
                } else {
                    Stats.actionString = lootAV.currentWord + " " + lootV.currentWord + " " + getAAN(lootA.currentWord) + " " +
                            lootA.currentWord + " " + lootN.currentWord + "...";
                }
                break;
            case equipping:
                Stats.actionString = "Equipping new gear...";
                break;
            case training:
                Stats.actionString = "Learning new skills...";
                break;
            case epic:
                // Epic lines are fixed text keyed by Stats.questStage, and no dictionary is
                // refreshed.
                if(Stats.questStage == 1) {
                    Stats.actionString = "Embarking on an Epic Quest...";
                } else if(Stats.questStage == 2) {
                    Stats.actionString = "Vanquishing Epic Foes...";
                } else if(Stats.questStage == 3) {
                    Stats.actionString = "Looting Epic Loot...";
                }
                break;
        }

        // This runs after every branch, so the UI re-reads the text even when actionString did not
        // change.
        MainUI.refreshActionText();
    }

    /**
     * Only the first character is checked, case-sensitively, against the lowercase vowels: "old"
     * gets "an" and "sunny" gets "a", while a capitalized vowel or an initial 'h' gets "a". An
     * empty string makes charAt throw StringIndexOutOfBoundsException. The callers pass locateA
     * and lootA words, which all start in lowercase.
     */
    public static String getAAN(String target) {
        char c = target.charAt(0);
        if(c == 'a' || c == 'e' || c == 'i' || c == 'o' || c == 'u') {
            return "an";
        } else {
            return "a";
        }
    }

    public static String getLocation() {
        return "";
    }

    /**
     * Refreshes weaponA, then weaponN, at the given level and joins them with a space.
     */
    public static String getWepName(int qualLog) {
        // qualLog takes the place of fame in the selection, so higher values shift toward later
        // words in the same way.
        weaponA.refresh(qualLog);
        weaponN.refresh(qualLog);
        // The result is adjective then noun, for example "Sharp Sword". The two lists use
        // different cycle lengths and phases, so their positions drift apart as the level rises.
        return weaponA.currentWord + " " + weaponN.currentWord;
    }

    public static String getArmName(int qualLog) {
        // Same scheme as getWepName using the armor lists, for example "Fuzzy Armor".
        armorA.refresh(qualLog);
        armorN.refresh(qualLog);
        return armorA.currentWord + " " + armorN.currentWord;
    }

    public static String getShiName(int qualLog) {
        // Ring names read noun, "of", noun, for example "Ring of Magic".
        ringN1.refresh(qualLog);
        ringN2.refresh(qualLog);
        return ringN1.currentWord + " of " + ringN2.currentWord;
    }

    /**
     * Writes a fresh name into item.itemName. Words are drawn at random, so naming the same item
     * twice can give different names.
     */
    public static void giveName(Item item) {
        // Weapons and armor get their own lists; any other item type falls through to the ring
        // lists.
        if(item.itemType == Item.ItemType.weapon) {
            // The log of item.qual in base B.primeBase is truncated to an int and used
            // as the selection level for the name's words.
            item.itemName = getWepName((int)bigNumbers.q(item.qual).log(B.primeBase).doubleValue());
        } else if(item.itemType == Item.ItemType.armor) {
            // Armor uses the same level derivation as the weapon branch.
            item.itemName = getArmName((int)bigNumbers.q(item.qual).log(B.primeBase).doubleValue());
        } else {
            // If the derived level is negative, calcBaseIndex clamps its fame term at 0, and the
            // low-level bonus grows beyond 5.
            item.itemName = getShiName((int)bigNumbers.q(item.qual).log(B.primeBase).doubleValue());
        }

    }
}
