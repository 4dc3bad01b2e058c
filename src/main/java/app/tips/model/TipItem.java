/*
 * Plain holder of public String fields with no behaviour; it carries the same fields as FreeMatch,
 * except that the game type is named gtype rather than gameType.
 */
package app.tips.model;

/**
 * One tip of a premium tier (VIP, Silver, Gold or Platinum).
 */
public class TipItem {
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
    public String homeLogo;
    public String awayLogo;
    public String leagueLogo;
    public String flagUrl;
    public String vtP;
    public String vtN;
    public String date;
    public String time;
}
