/*
 * Gson type token for ArrayList<String>, which keeps the generic type available at runtime.
 */
package app.tips.ui;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class StringListToken extends TypeToken<ArrayList<String>> {
}
