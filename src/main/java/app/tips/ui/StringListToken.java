package app.tips.ui;

import c.e.d.b0.a_2;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<String> as the generic superclass type, which can be read at
 * runtime.
 */
public class StringListToken extends a_2<ArrayList<String>> {
}
