/*
 * Builds and drives the four-row training screen: ir lays out header text, tinted panels and one
 * TrainingUI per tier, setButtons fills each row's now value, next value, fame cost and enabled
 * state, and render draws them. manage maps a touched panel to a train call, and quickTrain picks
 * a tier on its own. Training tiers 1 to 3 copies current fame into that tier's level, clamps
 * lower tiers and then lowers fame and gear through gearFameReset; tier 4 instead adds one level
 * and zeroes tiers 1 to 3. All state is static and shared with Stats, so ir must run before
 * setButtons, manage or render use the panels and buttons.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.galtevik.idlelootquest.F;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.effects.EffectManager;
import com.galtevik.idlelootquest.tabs.TrainTab;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.D;
import com.galtevik.idlelootquest.utilities.FilledRectangle;
import com.galtevik.idlelootquest.utilities.Fnt;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.MyButton;
import com.galtevik.idlelootquest.utilities.TextObjectFactory;

//for displaying training buttons
public class TrainingManager
{

    //row panels, one per training tier
    public static FilledRectangle tier1Panel;
    public static FilledRectangle tier2Panel;
    public static FilledRectangle tier3Panel;
	/**
	 * Set by checkTraining: true when any tier can be trained right now, including tier 4 once
	 * fame reaches tier4Cost.
	 */
	public static boolean canTrain;
	public static FilledRectangle  tier4Panel;
	
	public static MyBitmapFontCache topTextA, topTextB, topTextC, topTextD;//skill, now, next, cost
	
	public static TrainingUI trainingButton1;
    public static TrainingUI trainingButton1b;
    public static TrainingUI trainingButton1c;
	public static TrainingUI trainingButton2;
	public static TrainingUI trainingButton3;
    public static TrainingUI trainingButton3b;
	public static TrainingUI trainingButton4;

	/**
	 * Levels per whole step of the exponent in training1Bonus to training3Bonus: with tier1Cycle
	 * 100, level 250 gives an exponent of 2.5.
	 */
	public static double tier1Cycle = 100;
	public static double tier2Cycle=200;
    public static double tier3Cycle=300;
	public static double tier4Cycle=1000;

    /**
     * Holders for computed values that are shared across methods; for example training1Bonus,
     * training2Bonus and training3Bonus all start from tb.
     */
    public static N t = new N();
    public static N ta = new N();
    public static N tb = new N();
    public static N tc = new N();
    public static N td = new N();
    public static N te = new N();
    public static N tf = new N();
    public static N tg = new N();

    public static N myGoldBonus = new N();

    public static N myMagicFind = new N();
    public static N myParMagicFind = new N();
    public static N myRarityChance = new N();
    public static N myRarityBase = new N();
    public static N myStatBonus = new N();
	//bases of the training bonus exponents
    public static N tier1Base = new N(1.5);
    public static N tier2Base = new N(10.0);
    public static N tier3Base = new N(2.0);
	public static N tier4Base = new N(2.0);
	public static N bonusMfBase = new N(2.0);//the base of the exponent for the extra magic find bonus

	
	/**
	 * Must run once before setButtons, manage or render, since those use the panels and buttons
	 * created here; it also clears canTrain and zeroes all four training levels.
	 */
	public static void ir()
	{
		canTrain=false;
		//now panels and buttons
		float buttonY = C.p(-6);
		float panelHeight = C.p(17);
		// Row k (1 to 4) gets y = firstRowY - k*panelHeight, so rows are stacked one panel height
		// apart below the header.
		float firstRowY = buttonY + (panelHeight - C.p(4.5f));
		trainingButton1 = new TrainingUI(firstRowY-(panelHeight), "Treasure Hunter", "Boosts Questing Speed", panelHeight, 0);
		trainingButton2 = new TrainingUI(firstRowY-2f*panelHeight, "Obscure Arts", "Boosts Rarity Chance", panelHeight, 0);
		trainingButton3 = new TrainingUI(firstRowY-3f*panelHeight, "Intuition", "Boosts Magic Find", panelHeight, 0);
		trainingButton4 = new TrainingUI(firstRowY-4f*panelHeight, "Magic Imbuement", "Boosts All Stats", panelHeight, 0);
		float borderWidth = C.p(0.5f);
		Color gray = Color.GRAY;
        // Each panel is centred at firstRowY - (k + 1/2)*panelHeight (3/2, 5/2, 7/2, 9/2), which
        // is the y - h/2 that TrainingUI uses for its values and fame button, so each row's text
        // sits in its panel's middle; panels are C.p(1) taller than a row and each tier has its
        // own fill tint.
        tier1Panel = new FilledRectangle().setCenter(0, firstRowY - 3f*panelHeight/2f ,
                C.p(90) - C.p(2), panelHeight + C.p(1), borderWidth, gray, new Color(1f,0.98431373f,0.91372549f,1));


        tier2Panel = new FilledRectangle().setCenter(0, firstRowY - 5f*panelHeight/2f ,
                C.p(90) - C.p(2), panelHeight+ C.p(1), borderWidth, gray, new Color(0.91764706f,1,0.91372549f,1));

        tier3Panel = new FilledRectangle().setCenter(0, firstRowY - 7f*panelHeight/2f ,
                C.p(90) - C.p(2), panelHeight+ C.p(1), borderWidth, gray, new Color(1f,0.92156863f,0.95686275f,1));

		tier4Panel = new FilledRectangle().setCenter(0, firstRowY - 9f*panelHeight/2f ,
				C.p(90) - C.p(2), panelHeight+ C.p(1), borderWidth, gray, new  Color(0.91372549f,0.91764706f,1f,1));
		
		float xOffset;
		topTextA = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		topTextB = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		topTextC = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		topTextD = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		// Header baseline goes back to -C.p(6); Now and Next use the same x as TrainingUI's value
		// texts (C.p(9) and C.p(23)), and Cost sits near the fame button at C.p(36).
		buttonY = -C.p(6);
		xOffset = -C.p(40-13);
		topTextA.setText("Skill", xOffset, buttonY, 0, Align.center, false);
		
		xOffset = +C.p(40-31);
		topTextB.setText("Now", xOffset, buttonY, 0, Align.center, false);
		
		xOffset = +C.p(40-17);
		topTextC.setText("Next", xOffset, buttonY, 0, Align.center, false);
		
		xOffset = +C.p(40-4.5f);
		topTextD.setText("Cost", xOffset, buttonY,0, Align.center,  false);
		
		// All four levels start at zero by copying training2Level.
		Stats.training2Level = 0;
		Stats.training1Level = Stats.training2Level;
        Stats.training3Level = Stats.training2Level;
		Stats.training4Level = Stats.training2Level;
	}
	/**
	 * Cost is the larger of current fame and level+1, so once training is affordable it equals the
	 * full current fame: fame 50 at level 30 costs 50, while fame 10 at level 30 asks 31 and fails
	 * the fame check in canTrain1.
	 */
	public static  double tier1Cost(){
		return Math.max(Stats.fame, 1+Stats.training1Level);
	}
	public static  double tier2Cost(){
		return Math.max(Stats.fame, 1+Stats.training2Level);
	}
    public static  double tier3Cost(){
        return Math.max(Stats.fame, 1+Stats.training3Level);
    }
	/**
	 * Preview of the level training would set: training copies fame into the level, but the
	 * preview is at least one above the current level (fame 40 at level 60 previews level 61).
	 */
	public static N training1BonusNext(){
        double level = Math.max(Stats.training1Level+1, Stats.fame);
		return t.q(training1Bonus(level));
	}

	/**
	 * Same tier 3 and tier 4 combination as magicFindTrainingBonus, but with levels returned by
	 * B.parTier3Level and B.parTier4Level for the given fame instead of Stats, and without the
	 * extra bonusMfBase term.
	 */
	public static N parMagicFindTrainingBonus(double fame){
		double training3Level = B.parTier3Level(fame);
		double training4Level = B.parTier4Level(fame);
		return myParMagicFind.q(training3Bonus(training3Level)).m(training4Bonus(training4Level));
	}

	public static N magicFindTrainingBonus(){
        N bn;
        // Highest of the three lower training levels.
        double max = Stats.training1Level;
        if(max < Stats.training2Level){
            max = Stats.training2Level;
        }
        if(max < Stats.training3Level){
            max = Stats.training3Level;
        }
        // ti4 is training4Level*1000 minus that highest level. Below 10000 only tiers 3 and 4
        // count; from 10000 on, each further 100 adds one to the exponent of bonusMfBase. Example:
        // training4Level 12 with best lower level 500 gives ti4 11500 and an exponent of
        // (11500-10000)/100 = 15.
        double ti4 = Stats.training4Level*1000 - max;
        if(ti4 < 10000){
            bn = myMagicFind.q(training3Bonus()).m(training4Bonus());
        }else{
            ti4 = ti4-10000;
            ti4 = ti4/100.0;//100 is size of each bonus bracket
                bn = myMagicFind.q(training3Bonus()).m(training4Bonus())
                  .m(t.q(bonusMfBase).pow(ti4));
        }
        return bn;
	}

    /**
     * Level comes from B.parTier2Level for the given fame rather than from Stats.training2Level.
     */
    public static N parRarityTrainingBonus(double fame){
        double tier2Level = B.parTier2Level(fame);
        return myRarityChance.q(training2Bonus(tier2Level));
    }
	
	public static N rarityTrainingBonus(){
        return myRarityChance.q(training2Bonus());
	}

	/**
	 * Like training1BonusNext, previews level max(training2Level+1, fame); setButtons shows it
	 * through log10.
	 */
	public static N training2BonusNext(){
        double level = Math.max(Stats.training2Level+1, Stats.fame);
		return myRarityChance.q(training2Bonus(level));
    }

	/**
	 * The exponent is level/tier1Cycle, so level 200 gives pow(2) on base 1.5; the no-argument
	 * overloads read Stats, the double overloads take any level for previews.
	 */
	public static N training1Bonus(){
		return tb.q(tier1Base).pow(Stats.training1Level/ tier1Cycle);
	}
	public static N training1Bonus(double training1Level){
		return tb.q(tier1Base).pow(training1Level/ tier1Cycle);
	}
	
	public static N training2Bonus(){
		return tb.q(tier2Base).pow(Stats.training2Level/ tier2Cycle);
	}	
	public static N training2Bonus(double training2Level){
        return tb.q(tier2Base).pow(training2Level/ tier2Cycle);
    }

    public static N training3Bonus(){
        return tb.q(tier3Base).pow(Stats.training3Level/ tier3Cycle);
    }

    public static N training3Bonus(double tier3Level){
        return tb.q(tier3Base).pow(tier3Level/ tier3Cycle);
    }

    public static N training3BonusNext(){
        double level = Math.max(Stats.training3Level+1, Stats.fame);
        return t.q(training3Bonus(level));
    }
	
	/**
	 * Tier 4's exponent is the raw level, not divided by a cycle, so each tier-4 training adds one
	 * to the exponent on base 2.
	 */
	public static N training4Bonus(){
		return td.q(tier4Base).pow(Stats.training4Level);
	}
	public static N training4BonusFame(double fame){
        return td.q(tier4Base).pow(Stats.training4Level);
	}
	
	public static N training4Bonus(double tier4Level){
		return te.q(tier4Base).pow(tier4Level);
	}

	/**
	 * Needs fame at least equal to the cost (which means fame above the current level) and
	 * F.formatDecimal results for now and next that differ; if they match, the tier stays locked
	 * even with enough fame.
	 */
	public static boolean canTrain1(){
		return Stats.fame >= tier1Cost() && !F.formatDecimal(training1Bonus()).equals(F.formatDecimal(training1BonusNext()));
    }

	public static boolean canTrain2(){
		return Stats.fame >= tier2Cost() && !F.formatDecimal(training2Bonus()).equals(F.formatDecimal(training2BonusNext())); 
	}

    public static boolean canTrain3(){
        return Stats.fame >= tier3Cost() && !F.formatDecimal(training3Bonus()).equals(F.formatDecimal(training3BonusNext()));
    }

	/**
	 * Refreshes every row from Stats and is called again after each training. Tier 2 shows log10
	 * of its bonus with a "+" prefix rather than a multiplier; tier 4 previews level+1 and is
	 * enabled on fame alone, without the display-change test tiers 1 to 3 use.
	 */
	public static void setButtons()
	{
		//now, next, fame cost, enabled
		trainingButton1.set("x"+F.formatDecimal(training1Bonus()),
				"x"+F.formatDecimal(training1BonusNext()),			
					F.formatFameCost(TrainingManager.tier1Cost()), canTrain1());
		trainingButton2.set("+"+F.formatDecimalSpecial(training2Bonus().log10()),
                "+"+F.formatDecimalSpecial(training2BonusNext().log10()),
				F.formatFameCost(TrainingManager.tier2Cost()), canTrain2());

        trainingButton3.set("x"+F.formatDecimal(training3Bonus(Stats.training3Level)),
                "x"+F.formatDecimal(training3BonusNext()),
                F.formatFameCost(TrainingManager.tier3Cost()), canTrain3());

        trainingButton4.set("x"+F.formatDecimal(TrainingManager.training4Bonus(Stats.training4Level)),
                "x"+F.formatDecimal(TrainingManager.training4Bonus(Stats.training4Level + 1)),
                F.formatFameCost(TrainingManager.tier4Cost()), Stats.fame >= tier4Cost());
	}

	public static void manage()
	{
        // Input is ignored unless C.down is set, and while speed questing is on.
        if(!C.down || QuestManager.speedQuesting){
            return;
        }

        // Panels are tested in tier order with else-if, so one touch trains at most one tier.
        if(tier1Panel.back.checkTouchScaled()){
            if(canTrain1()){
                train1();
            }
        }else if(tier2Panel.back.checkTouchScaled()) {
            if (canTrain2()) {
                //if it resets fame reset upon transfer
                if(resetTrainingUponTraining() && Stats.trainHelpState != 2 && (Stats.trainHelpState != 1 || !(Stats.training1Level <= Stats.fame))){
                    if(Stats.training1Level > Stats.fame){
                        //is already warning about training 1 being less than fame
                        TutorialManager.initializePotentialState(TutorialManager.TutorialState.train2Warn);
                    }else{
                        //is only warning about fame reset
                        TutorialManager.initializePotentialState(TutorialManager.TutorialState.train2Warn2);
                    }
                }else{
                        train2();
                }

            }
        }else if (tier3Panel.back.checkTouchScaled()){
            if (canTrain3()) {
                //if it resets fame reset upon transfer
                if(resetTrainingUponTraining() && Stats.trainHelpState != 2 && (Stats.trainHelpState != 1 || !(Stats.training1Level <= Stats.fame) || !(Stats.training2Level <= Stats.fame))){
                    if(Stats.training1Level > Stats.fame || Stats.training2Level > Stats.fame){
                        //is already warning about training 1 or 2 being less than fame
                        TutorialManager.initializePotentialState(TutorialManager.TutorialState.train3Warn);
                    }else{
                        //is only warning about fame reset
                        TutorialManager.initializePotentialState(TutorialManager.TutorialState.train3Warn2);
                    }
                }else{
                    train3();
                }

            }
        }else if (tier4Panel.back.checkTouchScaled()){
            // Tier 4 has no warning path and no display-change test.
            if (Stats.fame >= tier4Cost()) {
                    train4();
            }
        }
	}
	
	/**
	 * The guard keeps direct callers from lowering the level to a smaller fame. The level must be
	 * copied from fame before gearFameReset, which may drop fame to minFameUponTraining.
	 */
	public static void train1()
	{
		if(Stats.training1Level > Stats.fame){
			return;
		}
		Stats.training1Level = Stats.fame;
		gearFameReset();
		B.calcCoreStats();

        Stats.haveTrained = true;
	}
	
	public static void train2()
	{
		if(Stats.training2Level > Stats.fame){
			return;
		}
		Stats.training2Level = Stats.fame;
		// Both branches end in gearFameReset, since tier1Reset calls it after clamping tier 1.
		if(resetTrainingUponTraining()){
			tier1Reset();
		}else{
			gearFameReset();
		}
		
		B.calcCoreStats();

        Stats.haveTrained = true;
	}

    public static void train3()
    {
        if(Stats.training3Level > Stats.fame){
            return;
        }
        Stats.training3Level = Stats.fame;
        // tier2Reset clamps tier 2 and, while the reset threshold still holds, tier 1 too, before
        // the gear and fame reset.
        if(resetTrainingUponTraining()){
            tier2Reset();
        }else{
            gearFameReset();
        }
        B.calcCoreStats();
        Stats.haveTrained = true;
    }

	/**
	 * Unlike tiers 1 to 3, this always resets: it adds one tier-4 level, zeroes tiers 1 to 3, sets
	 * fame to 1, runs the same gear, inventory, fame-table and quest resets as gearFameReset, then
	 * refreshes the UI and core stats. The tier4 tutorial is offered only when the level reaches
	 * 1.
	 */
	public static void train4()
	{
		Stats.training4Level = Stats.training4Level+1;
		Stats.training3Level = 0;
		Stats.training2Level = 0;
		Stats.training1Level = 0;
		EffectManager.freeResources();
		
        FameManager.setFame(1);
        MainUI.resetGear();
        Inventory.sellTraining();
        Stats.maxFameSinceTraining = 0;
        Dict.initFames();
        QuestManager.trainReset();

		setButtons();
        TrainTab.I.updateLabel();
		checkTraining();

        B.calcCoreStats();
		if(Stats.training4Level==1){
			TutorialManager.initializePotentialState(TutorialManager.TutorialState.tier4);
        }
	}
	
	/**
	 * True when fame exceeds training4Level*1000, so at training4Level 0 any positive fame
	 * qualifies; tier 2 and 3 training then clamp lower tiers to minTraining.
	 */
	static boolean resetTrainingUponTraining(){
        return Stats.fame > (Stats.training4Level-0)*1000;
	}
	/**
	 * Ceiling for tier clamps, training4Level*1000 and never below 0: at training4Level 1 a tier-1
	 * level of 1500 becomes 1000 in tier1Reset, while 700 stays.
	 */
	static int minTraining(){
        return (int) Math.max(0, (Stats.training4Level - 0)*1000);
	}

    /**
     * One bracket lower than resetTrainingUponTraining: true when fame exceeds
     * (training4Level-1)*1000, so at training4Level 0 any fame above -1000 qualifies.
     */
    private static boolean resetGearFameUponTraining() {
        return Stats.fame > (Stats.training4Level - 1) * 1000;

    }

    /**
     * Fame left after a gear reset, (training4Level-1)*1000 but at least 1: training4Level 2
     * leaves 1000, training4Level 0 leaves 1.
     */
    static int minFameUponTraining() {
        return (int) Math.max((Stats.training4Level - 1) * 1000, 1);
    }

	/**
	 * Two brackets below the training threshold, and only while crownTimer is at or below 0.
	 */
	static boolean resetFameUponEquip()
	{
		return Stats.fame > (Stats.training4Level-2)*1000 && Stats.crownTimer <= 0;
	}
	/**
	 * The cast truncates training4Level+1 before the multiply, so training4Level 2 gives 3000.
	 */
	static int maxFame(){
		return (int) (Stats.training4Level+1)*1000;
	}

	/**
	 * Fame, gear, inventory, fame table and quests reset only when resetGearFameUponTraining
	 * holds; the button, label and checkTraining refresh run either way, so callers rely on it to
	 * update the UI after any level change.
	 */
	public static void gearFameReset()
	{
		if(resetGearFameUponTraining())
		{
			EffectManager.freeResources();
			FameManager.setFame(minFameUponTraining());
			MainUI.resetGear();
			Inventory.sellTraining();
			Stats.maxFameSinceTraining = 0;
			Dict.initFames();
            QuestManager.trainReset();
		}
		setButtons();
        TrainTab.I.updateLabel();
		checkTraining();
	}

	public static void tier1Reset()
	{
		// Tier 1 drops to minTraining only if it is above it; levels at or below stay.
		Stats.training1Level = Math.min(minTraining(), Stats.training1Level);
		gearFameReset();
	}

	public static void tier2Reset()
	{
		D.d("tier 2 reset");
		// Tier 2 is clamped the same way, then tier 1 as well while the reset threshold holds.
		Stats.training2Level = Math.min(minTraining(), Stats.training2Level);
		if(resetTrainingUponTraining()){
			tier1Reset();
		}else{
			gearFameReset();
		}
	}

	/**
	 * Headers and panels are drawn before the rows, so row text and buttons land on top of their
	 * panels.
	 */
	public static void render()
	{
		topTextA.draw();
		topTextB.draw();
		topTextC.draw();
		topTextD.draw();



        tier1Panel.draw();
        tier2Panel.draw();
        tier3Panel.draw();
		tier4Panel.draw();

        trainingButton1.render();
        trainingButton2.render();
        trainingButton3.render();
        trainingButton4.render();
	}
	
	/**
	 * Label turns green when any tier is trainable, otherwise updateLabel sets it again; tier 4 is
	 * tested on fame alone, as in setButtons.
	 */
	public static void checkTraining()
	{
		if(canTrain1() || canTrain2() || canTrain3() || Stats.fame >= tier4Cost())
		{
            TrainTab.I.label.setColor(MyButton.ButtonColor.green);
			canTrain = true;
		}else{
			canTrain = false;
            TrainTab.I.updateLabel();
        }

	}

	/**
	 * The next tier-4 level needs (training4Level+1)*1000 fame, 1000 at level 0; once fame is at
	 * or above that, the cost is the full current fame.
	 */
	private static int tier4Cost(){
		return (int) Math.max(Stats.fame,(Stats.training4Level+1)*1000);
	}

	public static void setParTrainingLevels()
	{
		Stats.training1Level = 0;
		Stats.training2Level = 0;
		Stats.training3Level = 0;
        Stats.training4Level = 0;
	}

    /**
     * Tier 4 wins whenever affordable. Below the reset threshold tiers 3, 2 and 1 are each tried
     * in turn, and each check sees any fame drop from the one before, so several tiers can train
     * in one call. Above it only the highest trainable tier is tried, through the same warning
     * gate as manage.
     */
    public static void quickTrain() {
            if(Stats.fame >= tier4Cost()){
                train4();
            }else if(!resetTrainingUponTraining()){
                if(canTrain3()) {
                    train3();
                }
                if(canTrain2()) {
                    train2();
                }
                if(canTrain1()) {
                    train1();
                }
            }else{
                if(canTrain3()) {
                    //if it resets fame reset upon transfer
                    if(resetTrainingUponTraining() && Stats.trainHelpState != 2 && (Stats.trainHelpState != 1 || !(Stats.training1Level <= Stats.fame) || !(Stats.training2Level <= Stats.fame))){
                        if(Stats.training1Level > Stats.fame || Stats.training2Level > Stats.fame){
                            //is already warning about training 1 or 2 being less than fame
                            TutorialManager.initializePotentialState(TutorialManager.TutorialState.train3Warn);
                        }else{
                            //is only warning about fame reset
                            TutorialManager.initializePotentialState(TutorialManager.TutorialState.train3Warn2);
                        }
                    }else{
                        train3();
                    }
                }else if(canTrain2()) {
                    //if it resets fame reset upon transfer
                    if(resetTrainingUponTraining() && Stats.trainHelpState != 2 && (Stats.trainHelpState != 1 || !(Stats.training1Level <= Stats.fame))){
                        if(Stats.training1Level > Stats.fame){
                            //is already warning about training 1 being less than fame
                            TutorialManager.initializePotentialState(TutorialManager.TutorialState.train2Warn);
                        }else{
                            //is only warning about fame reset
                            TutorialManager.initializePotentialState(TutorialManager.TutorialState.train2Warn2);
                        }
                    }else{
                        train2();
                    }
                }else if(canTrain1()) {
                    train1();
                }
            }
    }
}
