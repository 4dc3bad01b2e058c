/*
 * Plain holder of public String fields; type and guess are codes its readers interpret.
 */
package app.tips.model;

/**
 * One basketball (type B) or tennis (type T) tip; guess "1" picks the home side.
 */
public class Tip {
    public String home;
    public String away;
    public String type;
    public String league;
    public String guess;
    public String rate;
    public String percent;
    public String date;
}
