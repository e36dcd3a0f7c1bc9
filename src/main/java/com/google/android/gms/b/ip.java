/*
 * Fluent builder that stores five boolean flags through chainable setters, each returning this,
 * and hands itself to the in_2 constructor when the no-argument a() is called.
 */
package com.google.android.gms.b;

public final class ip {
    boolean a;
    boolean b;
    boolean c;
    boolean d;
    boolean e;

    public in_2 a() {
        return new in_2(this);
    }

    public ip a(boolean a) {
        this.a = a;
        return this;
    }

    public ip b(boolean b) {
        this.b = b;
        return this;
    }

    public ip c(boolean c) {
        this.c = c;
        return this;
    }

    public ip d(boolean d) {
        this.d = d;
        return this;
    }

    public ip e(boolean e) {
        this.e = e;
        return this;
    }
}
