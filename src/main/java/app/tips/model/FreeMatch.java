/*
 * Holds one football tip as public String fields with no behaviour; scores, odds, logo links, date
 * and time all stay text, so any parsing or formatting happens where they are read.
 */
package app.tips.model;

/**
 * One free or settled football tip; TipsListParser and TipsLoader fill it, FreeMatchAdapter and
 * TipsAdapter show it.
 */
public class FreeMatch {
    public String id;
    public String homeTeam;
    public String awayTeam;
    public String rate;
    public String gameType;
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
