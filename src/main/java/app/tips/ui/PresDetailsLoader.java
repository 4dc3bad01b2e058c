/*
 * Fills the outer fragment's premium screen from a purchase task's JSON result. It reads the
 * package description under "pres", the tips under "tips" and the user's premium end times under
 * "premiums", all keyed by the fragment's premiumPayType. When the premium is active, or
 * splash.updateAttempts is 1, it shows the expiry line, the balance and a list of TipItem rows;
 * otherwise the info layout replaces the list. Finally the "result" status and message are copied
 * to the outer fragment, and a failure is reported by snackbar.
 */
package app.tips.ui;

import android.util.Log;
import android.view.View;

import app.adapter.VipMatchAdapter;
import app.tips.model.TipItem;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;
import com.ralrivio.man.splash;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONObject;

public class PresDetailsLoader implements Runnable {

    public final SilverFragment.PremiumPurchaseTask owner;

    public PresDetailsLoader(SilverFragment.PremiumPurchaseTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {

            // formatları oluşturalım
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd.MM.yyyy");
            dayFormat.setTimeZone(TimeZone.getTimeZone(owner.outer.timeZoneId));
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            timeFormat.setTimeZone(TimeZone.getTimeZone(owner.outer.timeZoneId));

            // tüm_maçları_temizliyoruz
            owner.outer.tipItems.clear();

            // result_message hatasını sıfırla
            owner.outer.resultMessage = null;

            // paket bilgisini yükle
            JSONObject presData = owner.result.getJSONObject("pres");
            JSONObject dayPacket = presData.getJSONObject(owner.outer.premiumPayType);

            // açıklamayı yaz
            String packetDesc = dayPacket.getString("desc");
            // Each <nl> marker in desc becomes the platform line separator, e.g. "A<nl>B" shows as
            // two lines.
            packetDesc = packetDesc.replace("<nl>", System.getProperty("line.separator"));
            owner.outer.descriptionView.setText(packetDesc);

            // tips_eğer_varsa_yükle
            // kuponlar
            JSONObject tips = owner.result.getJSONObject("tips");
            JSONObject dayTips = null;
            // A tier missing under tips is allowed and handled below, whereas a tier missing under
            // pres throws and aborts the whole run.
            if (tips.has(owner.outer.premiumPayType)) {
                dayTips = tips.getJSONObject(owner.outer.premiumPayType);
            }

            // kullanıcı_prim_bilgisi
            // user_bilgisi
            JSONObject userData = owner.result.getJSONObject("user");
            // gün_pres
            JSONObject dayPres = userData.getJSONObject("premiums");

            // gün_vip_hesabı_aktif_mı
            if (splash.updateAttempts == 1 || !dayPres.getString(owner.outer.premiumPayType).equals("0")) {

                // vip_tarihi_görünür_yap
                anasayfa.silverdate.setVisibility(View.VISIBLE);
                anasayfa.img_s2.setVisibility(View.VISIBLE);

                // kalan_gün_başlığını hesapla
                long endTimestamp = Long.parseLong(dayPres.getString(owner.outer.premiumPayType));
                long nowTimestamp = Calendar.getInstance().getTimeInMillis() / 1000;
                long diff = endTimestamp - nowTimestamp;
                long dayCount = diff / 60 / 60 / 24;
                String dayString = dayCount + " " + owner.outer.getResources().getString(R.string.days);

                if (splash.updateAttempts == 1) {
                    dayString = "~";
                }

                // kalan_gün_başlığını_güncelle
                anasayfa.silverdate.setText(owner.outer.getResources().getString(R.string.silverm) + " " + dayString);
                anasayfa.ukredi.setText(
                    owner.outer.getResources().getString(R.string.c1m) + " " +
                        userData.getString("balance"));

                // voteState is set to 1 only in this branch; the other branch leaves it unchanged.
                anasayfa.voteState = 1;

                // layout_değiştir
                // bilgi_görünümünü gizle
                owner.outer.contentLayout.setVisibility(View.GONE);
                // tahmin listesini göster
                owner.outer.tipList.setVisibility(View.VISIBLE);

                // en_az_bir_kupon_varsa
                if (dayTips == null) {
                    // No tips for this tier yet: the emptied list is shown and the "result" block
                    // below still runs.
                    owner.outer.tipList.setAdapter(new VipMatchAdapter(owner.outer.getContext(), owner.outer.tipItems));
                    // An empty object makes the loop below run zero times, so the code falls
                    // through to read the result block.
                    dayTips = new JSONObject();
                }

                // kuponları_listele
                Iterator<?> keys = dayTips.keys();
                // Rows appear in the order the JSONObject yields its keys, since nothing sorts
                // them by date.
                while (keys.hasNext()) {

                    // gün_bilet_array_al
                    JSONObject singleTip = dayTips.getJSONObject((String) keys.next());

                    // takımlar
                    JSONObject homeTeam = singleTip.getJSONObject("team_home");
                    JSONObject awayTeam = singleTip.getJSONObject("team_away");

                    // lig_bilgileri_al
                    JSONObject league = singleTip.getJSONObject("league");

                    TipItem tip = new TipItem();
                    // Status codes 0, 1 and 2 become the wait, win and lose strings; any other
                    // value is shown as its raw code.
                    String statusString = singleTip.getString("status");
                    if (statusString.equals("0")) {
                        statusString = owner.outer.getResources().getString(R.string.wait);
                    } else if (statusString.equals("1")) {
                        statusString = owner.outer.getResources().getString(R.string.win);
                    } else if (statusString.equals("2")) {
                        statusString = owner.outer.getResources().getString(R.string.lose);
                    }

                    // takım resimleri
                    String hLogo = "https://media.api-sports.io/football/teams/" + homeTeam.getString("logo");
                    String aLogo = "https://media.api-sports.io/football/teams/" + awayTeam.getString("logo");

                    // lig_logosu
                    String lLogo = "https://media.api-sports.io/football/leagues/" + league.getString("logo");
                    String fLogo = "https://media.api-sports.io/flags/" + league.getString("flag");

                    tip.id = singleTip.getString("ID");
                    tip.homeTeam = homeTeam.getString("name");
                    tip.awayTeam = awayTeam.getString("name");
                    tip.rate = singleTip.getString("rate");
                    tip.gtype = singleTip.getString("gtype");
                    tip.guess = singleTip.getString("guess");
                    tip.status = statusString;
                    tip.fulltime = singleTip.getString("fulltime");
                    tip.halftime = singleTip.getString("halftime");
                    tip.league = league.getString("name");
                    tip.homeLogo = hLogo;
                    tip.awayLogo = aLogo;
                    tip.leagueLogo = lLogo;
                    tip.flagUrl = fLogo;
                    tip.vtP = singleTip.getString("vt_p");
                    tip.vtN = singleTip.getString("vt_n");

                    // tarih_ve_saati_ayarla
                    long dd = Long.parseLong(singleTip.getString("date"));
                    tip.date = dayFormat.format(new Date(dd * 1000));
                    tip.time = timeFormat.format(new Date(dd * 1000));

                    // kuponu_listeye_ekle
                    owner.outer.tipItems.add(tip);

                    // adaptör oluştur
                    VipMatchAdapter adapter = new VipMatchAdapter(owner.outer.getContext(), owner.outer.tipItems);
                    // A new adapter over the whole list is set after each added tip, so the list
                    // shows every row once the loop ends.
                    owner.outer.tipList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            // vip_penceresini_devre_dışı_bırak
            } else {

                // vip_tarihi_gizle
                anasayfa.silverdate.setVisibility(View.GONE);

                // layout_değiştir
                owner.outer.contentLayout.setVisibility(View.VISIBLE);
                owner.outer.tipList.setVisibility(View.GONE);

            }

            // durum al
            JSONObject resultData = owner.result.getJSONObject("result");
            owner.outer.resultMessage = resultData.getString("message");
            owner.outer.pendingMessage = resultData.getString("status");

        } catch (Exception e) {

            // The error snackbar is shown unless an "ok" status was already stored; after one, a
            // purchase's poller reports the missing message.
            if (owner.outer.pendingMessage == null || !owner.outer.pendingMessage.equals("ok")) {
                Log.i("snack", "" + e.getMessage());
                Snackbar.make(anasayfa.drawerLayout, owner.outer.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

}
