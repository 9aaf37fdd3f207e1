/*
 * Chooses the gear slot for new loot. getGearType rolls one uniform random float and splits the
 * range [0,1) into equal thirds for weapon, armor and ring. The chance fields and the other static
 * methods contain no logic.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.math.MathUtils;

public class LootTriangle {
    public static float wepChance;
    public static float shiChance;
    public static float armChance;

    public static void ir(){


    }

    public static void update(){

    }

    public static void setChanceText(){

    }

    public static void render(){
    }

    public static Item.ItemType getGearType(){
        float gearRoll = MathUtils.random();
        if(gearRoll<1f/3){
            return Item.ItemType.weapon;
        }
        else if(gearRoll<2f/3){
            return Item.ItemType.armor;
        }
        else{
            return Item.ItemType.ring;
        }
    }
}
