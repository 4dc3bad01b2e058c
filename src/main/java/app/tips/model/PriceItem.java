/*
 * Holds one parsed price row: the tier name, the price key and its value, all as strings.
 */
package app.tips.model;

public class PriceItem {
    public String name;
    public String key;
    public String value;
}
