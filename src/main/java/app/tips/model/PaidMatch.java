/*
 * Holds one paid tip as public String fields with no behaviour; price, paid and balance stay text
 * like the rest, so whoever decides whether to reveal the guess must parse or compare them itself.
 */
package app.tips.model;

/**
 * One paid tip of the day with its credit price, whether the user paid it and the user's balance.
 */
public class PaidMatch {
    public String id;
    public String homeTeam;
    public String awayTeam;
    public String rate;
    public String gtype;
    public String guess;
    public String status;
    public String halftime;
    public String fulltime;
    public String league;
    public String price;
    public String paid;
    public String balance;
    public String homeLogo;
    public String awayLogo;
    public String leagueLogo;
    public String flagUrl;
    public String vtP;
    public String vtN;
    public String date;
    public String time;
}
