/*
 * Stores a number as a mantissa d times ten to the power e, so values far beyond the range of a
 * double can be held. Constructors and the q setters load a value. The arithmetic methods change
 * the receiver in place and return it, so calls can be chained, and most finish with normalize,
 * which rescales d to a magnitude in [1,10) and moves the shift into e. The static t and t2 are
 * scratch values shared by the double overloads and by subtraction, so any result held in them is
 * overwritten by the next such call.
 */
package com.galtevik.idlelootquest.mainmenu;

public class N {
    /**
     * This is the largest exponent gap at which addition still combines the two operands; at a
     * wider gap the smaller operand is ignored.
     */
    public static final int precision = 12;
    public static final N Z = new N(0.0);
    public static final N O = new N(1.0);
    public static final N TEN = new N(10.0);

    /**
     * These are shared scratch values. ir raises big from 1e100 to 1e400.
     */
    public static N t = new N(0),
    t2 = new N(0), 
    big = new N(1e100), 
    k = new N(1000.0);

    public double d;
    public long e;

    public N() { this.d = 0; this.e = 0; };

    public N(double value) {
        this.d = value;
        this.e = 0;
        this.normalize();
    };

    public N(N value) {
        this.d = value.d;
        this.e = value.e;
    };

    /**
     * Splits the text at its last space, so "1.5 20" gives d=1.5 and e=20. No normalize runs here,
     * so the text must already be normalized. Text without a space makes substring throw.
     */
    public N(String value) {
        this.d = Double.valueOf(value.substring(0,value.lastIndexOf(' ')));
        this.e = Long.valueOf(value.substring(value.lastIndexOf(' ')+1,value.length()));
    };

    public N q(N value) {
        this.d = value.d;
        this.e = value.e;
        return this;
    }

    public void q(String value) {
        this.d = Double.valueOf(value.substring(0,value.lastIndexOf(' ')));
        this.e = Long.valueOf(value.substring(value.lastIndexOf(' ')+1,value.length()));
    };

    /**
     * Loads a plain double and normalizes it, so 2500 becomes d=2.5, e=3.
     */
    public N q(double value) {
        this.d = value;
        this.e = 0;
        return this.normalize();
    };

    public static void ir() {
        big.pow(4.0);
    }

    public String toString() { return this.d + " " + this.e; };

    /**
     * For d=2500 this gives 3. For d=0 it gives negative infinity, which is why normalize handles
     * zero separately.
     */
    public double dExponent() { return Math.floor(Math.log10(Math.abs(this.d))); };

    /**
     * Worked case: d=2500, e=2 gives dExp=3, so d becomes 2.5 and e becomes 5. Zero always gets
     * e=0, which compareTo relies on.
     */
    private N normalize() { 
        if (this.d==0) { this.e=0; } else {
            double dExp = this.dExponent();
            this.d /= Math.pow(10.0, dExp);
            this.e = (long) (this.e + dExp);
        }
        return this;
    }

    public N a(double value) {
        this.a(t2.q(value));
        return this.normalize();
    }

    public N s(double value) {
        this.s(t2.q(value));
        return this.normalize();
    }

    /**
     * Aligns the operand with the smaller exponent to the larger one. For 1.5e5 plus 2e3, dE=2 and
     * d becomes 1.52 with e=5. When the exponents are equal, the else branch adds the mantissas
     * directly.
     */
    public N a(N value){
        if (this.e > value.e) {
            long dE = deltaExp(this,value);
            if (dE > precision) { return this; }
            this.d += value.d / Math.pow(10, dE);
        } else {
            long dE = deltaExp(value,this);
            if (dE > precision) { this.d = value.d; this.e = value.e; return this; }
            this.d = value.d + this.d / Math.pow(10, dE);
            this.e = value.e;
        }
        return this.normalize();
    }

    private long deltaExp(N value1, N value2) { 
        return value1.e - value2.e; 
    }

    /**
     * value is first copied into the shared t and negated there, so the caller's value is left
     * unchanged.
     */
    public N s(N value) {
        return this.a(t.q(value).negate());
    }

    private N negate() { this.d *= -1; return this; }

    /**
     * Multiplies the mantissas and adds the exponents: 5e3 times 4e2 gives d=20, e=5, which
     * normalizes to 2e6.
     */
    public N m(N value) {
        this.d *= value.d;
        this.e += value.e;
        return this.normalize();
    }

    public N m(double value) {
        this.d *= value;
        return this.normalize();
    }

    /**
     * Multiplies a copy, so the receiver keeps its value.
     */
    public N m_(double value) {
        N result = new N(this);
        return result.m(value);
    }

    public N d(N value) {
        this.d /= value.d;
        this.e -= value.e;
        return this.normalize();
    }

    public N d(double value) {
        this.d /= value;
        return this.normalize();
    }

    /**
     * Here e is this.e, so 3e50 becomes 50.477, which stores as 5.0477e1.
     */
    public N log10() {
        this.d = e + Math.log10(this.d);
        this.e = 0;
        return this.normalize();
    }

    /**
     * Uses the change-of-base rule: log10 of the value divided by log10 of base.
     */
    public N log(double base) { return this.log10().d(Math.log10(base)); };

    public N log(N base) { return this.log(base.doubleValue()); };

    /**
     * Works through the base-10 logarithm of the result, which is exp*(log10 d + e). For 2e3
     * squared that is 6.602, giving e=6 and d=10^0.602≈4. d must be positive, because Math.log10
     * of a negative number is NaN.
     */
    public N pow(double exp) {
        double e10 = Math.log10(this.d)*exp + this.e*exp;
        double part = e10 - Math.floor(e10);
        this.e = (long) Math.floor(e10);
        this.d = Math.pow(10.0, part);
        return this.normalize();
    }

    /**
     * Compares signs first. For values of the same sign it compares the exponent and then the
     * mantissa, which is only valid while both values are normalized. Two zeros compare equal.
     */
    public int compareTo(N value) {
        int ret = 0;
        if (Math.signum(this.d)!=Math.signum(value.d)) {
            if (Math.signum(value.d)==0) { ret = (int) Math.signum(this.d); }
            else ret = Math.signum(this.d)==0 ? (int) -Math.signum(value.d) : (int) Math.signum(this.d);
        } else if (Math.signum(this.d) != 0){
            if (Math.signum(this.d)==1.0) {
                if (this.e > value.e) ret = 1;
                else if (this.e < value.e) ret = -1;
                else if (this.d > value.d) ret = 1;
                else if (this.d < value.d) ret = -1;
            } else {
                // A negative number with the larger exponent is the smaller one.
                if (this.e < value.e) ret = 1;
                else if (this.e > value.e) ret = -1;
                else if (this.d < value.d) ret = -1;
                else if (this.d > value.d) ret = 1;
            }
        }
        return ret;
    }

    /**
     * The exponent is clamped to [-100,100], so 3e250 comes back as 3e100.
     */
    public double doubleValue() { return this.d*Math.pow(10.0, Math.max(Math.min(this.e,100L),-100L)); }

    /**
     * Goes through the shared t, which overwrites any value held there.
     */
    public int compareTo(double value) {
        return this.compareTo(t.q(value));
    }
}
