/*
 * Redraws a GoldFragment's premium tips on the main thread from its task's response. It clears the
 * owner's tips and statusMessage. It then either shows the owner's include layout, when this
 * payPeriod has no premium, or shows the premium end, the balance and one TipItem per tip.
 * Afterwards it stores result.message in statusMessage and result.status in username; any
 * exception skips the remaining steps and may leave the list partly filled.
 */
package app.tips.ui;

import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;
import com.ralrivio.man.splash;

import app.adapter.VipMatchAdapter;
import app.tips.model.TipItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONObject;

public final class PaidTipsParser implements Runnable {
   public final GoldFragment.GoldRequestTask task;

   public final void run() {
      GoldFragment.GoldRequestTask task = this.task;

      try {
         // Built once per run and shared by every tip; both formatters render in the owner's
         // timezone rather than the device default.
         SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
         sdf.setTimeZone(TimeZone.getTimeZone(task.owner.timezone));
         SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
         sdf2.setTimeZone(TimeZone.getTimeZone(task.owner.timezone));
         task.owner.tips.clear();
         task.owner.statusMessage = null;
         JSONObject tip = null;
         JSONObject json = task.responseJson.getJSONObject("tips");
         // A missing payPeriod key is allowed and leaves tip null; a missing tips or user object
         // throws into the catch.
         if (json.has(task.owner.payPeriod)) {
            tip = json.getJSONObject(task.owner.payPeriod);
         }

         JSONObject json3 = task.responseJson.getJSONObject("user");
         JSONObject json4 = json3.getJSONObject("premiums");
         // A premium value of "0" counts as no premium unless splash.updateAttempts is 1.
         // setVisibility(8) is View.GONE and 0 is View.VISIBLE, so the include layout replaces the
         // list and the date banner hides.
         if (splash.updateAttempts != 1 && json4.getString(task.owner.payPeriod).equals("0")) {
            anasayfa.golddate.setVisibility(8);
            task.owner.includeLayout.setVisibility(0);
            task.owner.tipsView.setVisibility(8);
         } else {
            String daysLeft = null;
            anasayfa.golddate.setVisibility(0);
            anasayfa.img_s3.setVisibility(0);
            // The value is used as the premium end in epoch seconds. For example, 200000 seconds
            // left gives 200000/60/60/24 = 2 days, truncated by long division; an end in the past
            // gives a negative count.
            long premiumEnd = Long.parseLong(json4.getString(task.owner.payPeriod));
            long now = Calendar.getInstance().getTimeInMillis() / 1000L;
            daysLeft = (premiumEnd - now) / 60L / 60L / 24L + " " + task.owner.getResources().getString(R.string.days);
            // With splash.updateAttempts at 1, the day count is replaced by ~.
            if (splash.updateAttempts == 1) {
               daysLeft = "~";
            }

            anasayfa.golddate.setText(task.owner.getResources().getString(R.string.goldm) + " " + daysLeft);
            anasayfa.ukredi.setText(task.owner.getResources().getString(R.string.c1m) + " " + json3.getString("balance"));
            anasayfa.voteState = 1;
            task.owner.includeLayout.setVisibility(8);
            task.owner.tipsView.setVisibility(0);
            // With no tips for this period yet, the emptied list is shown and the result below
            // is still read.
            if (tip == null) {
               task.owner.tipsView.setAdapter(new VipMatchAdapter(task.owner.getContext(), task.owner.tips));
               tip = new JSONObject();
            }

            Iterator<String> keys = tip.keys();

            while (keys.hasNext()) {
               String key = keys.next();
               JSONObject tipNew = tip.getJSONObject(key);
               JSONObject json5 = tipNew.getJSONObject("team_home");
               JSONObject json6 = tipNew.getJSONObject("team_away");
               JSONObject json7 = tipNew.getJSONObject("league");
               TipItem tipItem = new TipItem();
               String status = tipNew.getString("status");
               // Status codes 0, 1 and 2 become the wait, win and lose strings; any other code is
               // shown as received.
               if (status.equals("0")) {
                  status = task.owner.getResources().getString(R.string.wait);
               } else if (status.equals("1")) {
                  status = task.owner.getResources().getString(R.string.win);
               } else if (status.equals("2")) {
                  status = task.owner.getResources().getString(R.string.lose);
               }

               tipItem.id =  tipNew.getString("ID");
               tipItem.homeTeam = json5.getString("name");
               tipItem.awayTeam = json6.getString("name");
               tipItem.rate = tipNew.getString("rate");
               tipItem.gtype = tipNew.getString("gtype");
               tipItem.guess = tipNew.getString("guess");
               tipItem.status = status;
               tipItem.fulltime = tipNew.getString("fulltime");
               tipItem.halftime = tipNew.getString("halftime");
               tipItem.league = json7.getString("name");
               tipItem.homeLogo = "https://media.api-sports.io/football/teams/" + json5.getString("logo");
               tipItem.awayLogo = "https://media.api-sports.io/football/teams/" + json6.getString("logo");
               tipItem.leagueLogo = "https://media.api-sports.io/football/leagues/" + json7.getString("logo");
               tipItem.flagUrl = "https://media.api-sports.io/flags/" + json7.getString("flag");
               tipItem.vtP = tipNew.getString("vt_p");
               tipItem.vtN = tipNew.getString("vt_n");
               String date = tipNew.getString("date");
               // date holds epoch seconds, multiplied by 1000 because Date takes milliseconds.
               long l = Long.parseLong(date);
               tipItem.date = sdf.format(new Date(l * 1000L));
               tipItem.time = sdf2.format(new Date(l * 1000L));
               task.owner.tips.add(tipItem);
               // A new adapter is attached after each added tip, so the view ends up holding an
               // adapter over the full list.
               VipMatchAdapter adapter = new VipMatchAdapter(task.owner.getContext(), task.owner.tips);
               task.owner.tipsView.setAdapter(adapter);
               adapter.notifyDataSetChanged();

            }
         }

         task.owner.statusMessage = task.responseJson.getJSONObject("result").getString("message");
         // Read only after the list is built, so a parse error above leaves username unchanged,
         // and the catch tests that older value.
         task.owner.username = task.responseJson.getJSONObject("result").getString("status");
      } catch (Exception e) {
         // The error shows unless an "ok" status was already stored; after one, a purchase's
         // poller reports the missing message.
         if (task.owner.username == null || !task.owner.username.equals("ok")) {
            Log.i("snack", (new StringBuilder()).append("").append(e.getMessage()).toString());
            Snackbar.make(anasayfa.drawerLayout, task.owner.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
         }
      }

   }

   public PaidTipsParser(GoldFragment.GoldRequestTask task) {
      this.task = task;
   }
}
