/*
 * Public String fields only, with no behaviour; even the minute and the scores are text, so
 * readers format or compare them as strings.
 */
package app.tips.model;

/**
 * One live match: score is the live score, score1 and score2 the half time and full time scores,
 * minute the elapsed minutes.
 */
public class LiveMatch {
    public String status;
    public String homeTeam;
    public String awayTeam;
    public String league;
    public String score;
    public String score1;
    public String score2;
    public String minute;
    public String homeLogoUrl;
    public String awayLogoUrl;
}
