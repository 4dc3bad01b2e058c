// Stand-in for Play services Scope: an OAuth scope name, equal by name.
package com.google.android.gms.common.api;

public final class Scope {
    private final String name;

    public Scope(String name) {
        // There is no empty check here; Play services rejects a null or empty scope name.
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && ((Scope) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
