/*
 * Builds a three-step chooser of country, then league, then club, shown as Android alert dialogs,
 * and records each pick through Preferences.changeFeatureInt. showSpinnerDialog1Club lists
 * countries, and its Next opens showSpinnerDialog2Club with that country's comma-separated league
 * string and a numeric lid. The league dialog's Next calls ToDialog3Club, which polls the native
 * getAllClubs on the main thread until it returns clubs and then opens showSpinnerDialog3Club,
 * whose Back reopens the league step for the same lid. The static isDialogShowing flag lets only
 * one country dialog open at a time, and every dialog is drawn as a system overlay window when
 * Menu.overlayRequired2 is set.
 */
package com.garmetix.mods;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Holds no instance state: every method is static, and all callers share the static fields below.
 */
public class DC {
    private static Menu menu;
    /**
     * Set true only when a country dialog opens. It is cleared by that dialog's buttons and
     * dismiss listener, and by Close in the league and club dialogs; while it is true,
     * showSpinnerDialog1Club returns without showing anything.
     */
    private static boolean isDialogShowing = false;
    /**
     * Country names in the order that the country dialog's Next handler maps to leagues: index 0
     * is England and 17 is Rest Of The World. Reordering this string without the if chain in
     * showSpinnerDialog1Club would pair countries with the wrong leagues.
     */
    static String list = "England,Spain,Germany,Italy,France,Netherlands,Scotland,Portugal,Brazil,Argentina,Turkey,USA,Russia,Mexico,Serbia,Belgium,Rest Of Europe,Rest Of The World";
    /**
     * The same countries behind two leading entries, used when featNum is 30016; the country
     * dialog subtracts 2 from the chosen index so both lists reach the same league branch.
     */
    static String list2 = "My Club,Free Agent,England,Spain,Germany,Italy,France,Netherlands,Scotland,Portugal,Brazil,Argentina,Turkey,USA,Russia,Mexico,Serbia,Belgium,Rest Of Europe,Rest Of The World";
    /**
     * Each league string is split on commas when a league dialog opens, and the league's position
     * in its string plus one is the value the league dialog stores for the chosen league.
     */
    private static String ligaInggris = "Prem League,Championship,League One,League Two,National LGE,National North,National South,Step 3";
    private static String ligaSpanyol = "Liga 1,Liga 2";
    private static String ligaJerman = "Liga 1,Liga 2,Liga 3";
    private static String ligaItali = "Lega A,Lega B";
    private static String ligaPrancis = "Ligue 1,Ligue 2,Ligue 3";
    private static String ligaBelanda = "Eredivisie,Erste Divisie";
    private static String ligaSkotlandia = "Scottish Prem,Championship,LGE ONE";
    private static String ligaPortugal = "Primeira Liga,Liga Pro";
    private static String ligaBrazil = "Liga A,Liga B,Liga C";
    private static String ligaArgentina = "Primeira Division";
    private static String ligaTurki = "Super Lig,Lig 1";
    private static String ligaAmerika = "MLS LGE ONE,MLS LGE TWO";
    private static String ligaRussia = "Prem League";
    private static String ligaMecico = "Liga MX";
    private static String ligaSerbia = "Supaliga";
    private static String ligaBelgium = "Pro League,Challenger League" ;
    private static String ligaROE = "ROE A League,ROE B League";
    private static String ligaROW = "ROW A League,ROW B League,ROW C League";

    /**
     * Builds between 1 and 10 entries named "Club N" with N from 1 to 100; nextInt(10)+1 gives the
     * length and nextInt(100)+1 the number, so names can repeat.
     */
    public static String[] getDummyArray() {
        Random random = new Random();
        int length = random.nextInt(10) + 1;
        String[] dummyArray = new String[length];

        for (int i = 0; i < length; i++) {
            dummyArray[i] = "Club " + (random.nextInt(100) + 1);
        }

        return dummyArray;
    }

    /**
     * Last step: lists clubs under the league name passed as title and, on Select, stores the
     * club's index and shows the club name in textView. lid is used only by Back, to reopen the
     * league dialog of the same country.
     */
    public static void showSpinnerDialog3Club(final Context context, String title, String[] currentArray, final int featNum, final TextView textView, final int lid) {
        // Memeriksa apakah currentArray null atau null
        if (currentArray == null) {
            return;
        }
        // Memeriksa apakah currentArray adalah array kosong
        if (currentArray.length == 0) {
            return;
        }

        // The copy is read by index in the Select handler; the checks above guarantee it holds at
        // least one entry.
        final List<String> currentLists = new LinkedList<>(Arrays.asList(currentArray));
        // A one-element array lets the anonymous listeners write the chosen index, since captured
        // locals must be effectively final; -1 means nothing has been picked yet.
        final int[] selectedIndex = { -1 };
        // Resolves a style by name at run time; if the package has no such style the result is 0,
        // and the builder then uses the default alert dialog theme.
        int style = context.getResources().getIdentifier("uwu_alert_dialog", "style", context.getPackageName());
        AlertDialog.Builder builder = new AlertDialog.Builder(context,style);

        // Fungsi listener untuk item-item dalam daftar
        DialogInterface.OnClickListener itemChoice3Listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tapping a row records its position and enables Select, which the overlay branch
                // disables when the dialog is shown.
                selectedIndex[0] = which;
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            }
        };

        // Passing -1 as the checked item starts with no row selected, matching the -1 in
        // selectedIndex.
        builder.setSingleChoiceItems(currentArray, -1, itemChoice3Listener);
        // Fungsi listener untuk menyelesaikan pemilihan item
        DialogInterface.OnClickListener selectLeagueListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selectedItemIndex = selectedIndex[0];
                // The range check keeps Select from acting when no row is picked. The club is
                // stored under featNum+100000 with its index, so featNum 30016 writes the club
                // position under feature 130016.
                if (selectedItemIndex >= 0 && selectedItemIndex < currentLists.size()) {
                    // Set club feature
                    Preferences.changeFeatureInt(currentLists.get(selectedItemIndex), featNum+100000, selectedItemIndex);
                    textView.setText(currentLists.get(selectedItemIndex));
                    dialog.dismiss();
                }
            }
        };

        builder.setPositiveButton("Select", selectLeagueListener);

        // Fungsi listener untuk menutup dialog
        DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Set the status of the dialog to false when closed
                isDialogShowing = false;
            }
        };

        // Back closes this dialog and reopens the league dialog for the country that lid
        // identifies, reusing the same featNum and textView; a lid with no case only closes the
        // dialog.
        DialogInterface.OnClickListener backListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The cases mirror the lid values that the country dialog pairs with each league
                // string, so each case leads back to the league list the user came from.
                switch (lid) {
                    // INGRIS
                    case 308:
                        showSpinnerDialog2Club(context, "League", ligaInggris.split(","), 308, featNum, textView);
                        break;

                    // SPANYOL
                    case 336:
                        showSpinnerDialog2Club(context, "League", ligaSpanyol.split(","), 336, featNum, textView);
                        break;

                    // JERMAN
                    case 313:
                        showSpinnerDialog2Club(context, "League", ligaJerman.split(","), 313, featNum, textView);
                        break;

                    // ITALI
                    case 320:
                        showSpinnerDialog2Club(context, "League", ligaItali.split(","), 320, featNum, textView);
                        break;

                    // PRANCIS
                    case 311:
                        showSpinnerDialog2Club(context, "League", ligaPrancis.split(","), 311, featNum, textView);
                        break;
                    // BELANDA
                    case 326:
                        showSpinnerDialog2Club(context, "League", ligaBelanda.split(","), 326, featNum, textView);
                        break;
                    // SKOTLANDIA
                    case 332:
                        showSpinnerDialog2Club(context, "League", ligaSkotlandia.split(","), 332, featNum, textView);
                        break;
                    // PORTUGAL
                    case 329:
                        showSpinnerDialog2Club(context, "League", ligaPortugal.split(","), 329, featNum, textView);
                        break;
                    // BRAZIL
                    case 3:
                        showSpinnerDialog2Club(context, "League", ligaBrazil.split(","), 3, featNum, textView);
                        break;
                    // ARGENTINA
                    case 1:
                        showSpinnerDialog2Club(context, "League", ligaArgentina.split(","), 1, featNum, textView);
                        break;
                    // TURKI
                    case 219:
                        showSpinnerDialog2Club(context, "League", ligaTurki.split(","), 219, featNum, textView);
                        break;
                    // AMERIKA
                    case 112:
                        showSpinnerDialog2Club(context, "League", ligaAmerika.split(","), 112, featNum, textView);
                        break;
                    // RUSSIA
                    case 217:
                        showSpinnerDialog2Club(context, "League", ligaRussia.split(","), 217, featNum, textView);
                        break;
                    // MECICO
                    case 109:
                        showSpinnerDialog2Club(context, "League", ligaMecico.split(","), 109, featNum, textView);
                        break;
                    // SERBIA
                    case 333:
                        showSpinnerDialog2Club(context, "League", ligaSerbia.split(","), 333, featNum, textView);
                        break;
                    // BELGIA
                    case 302:
                        showSpinnerDialog2Club(context, "League", ligaBelgium.split(","), 302, featNum, textView);
                        break;

                    // ROE
                    case 342:
                        showSpinnerDialog2Club(context, "League", ligaROE.split(","), 342, featNum, textView);
                        break;

                    // ROW
                    case 900:
                        showSpinnerDialog2Club(context, "League", ligaROW.split(","), 900, featNum, textView);
                        break;
                }
            }
        };

        // Set teks tombol klik tombol negatif
        builder.setNeutralButton("Close", closeListener);
        // Close sits in the neutral slot and Back in the negative one, so the dialog shows Select,
        // Close and Back.
        builder.setNegativeButton("Back",backListener);

        // Set judul kotak dialog
        builder.setTitle(title);

        // Check if overlayRequired2 is true before showing the dialog
        if (Menu.overlayRequired2) {
            // In overlay mode the dialog is created before it is shown so its window type can be
            // changed and the show listener can disable Select until a row is tapped. In the else
            // branch Select starts enabled, and the range check in its handler ignores a press
            // with nothing picked.
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            });

            // Ensure the dialog is displayed on top of other apps
            dialog.setCanceledOnTouchOutside(false);
            // From Android 8.0 (API 26), TYPE_APPLICATION_OVERLAY is the type for windows above
            // other apps; older releases use TYPE_PHONE. Either type lets the dialog appear
            // without an activity, given the draw-over-other-apps permission.
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);

            dialog.show();
        } else {
            // Show the dialog normally
            builder.show();
        }
    }

    /**
     * Middle step: lists the leagues of one country. lid is the number the country dialog paired
     * with that country, and it is forwarded unchanged to ToDialog3Club so the club dialog's Back
     * can return here.
     */
    public static void showSpinnerDialog2Club(final Context context, String title, final String[] currentArray, final int lid ,final int featNum, final TextView textView) {
        // Memeriksa apakah currentArray null atau null
        if (currentArray == null) {
            return;
        }
        // Memeriksa apakah currentArray adalah array kosong
        if (currentArray.length == 0) {
            return;
        }

        final List<String> currentLists = new LinkedList<>(Arrays.asList(currentArray));
        final int[] selectedIndex = { -1 };
        int style = context.getResources().getIdentifier("uwu_alert_dialog", "style", context.getPackageName());
        AlertDialog.Builder builder = new AlertDialog.Builder(context,style);

        // Fungsi listener untuk item-item dalam daftar
        DialogInterface.OnClickListener itemChoice2Listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex[0] = which;
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            }
        };

        builder.setSingleChoiceItems(currentArray, -1, itemChoice2Listener);
        // Fungsi listener untuk menyelesaikan pemilihan item
            DialogInterface.OnClickListener nextListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int selectedItemIndex = selectedIndex[0];
                    // For featNum 30016 and Spain's "Liga 2" (index 1, lid 336), this stores 336
                    // under feature 30016 and 2 under feature -29916, then starts loading clubs
                    // titled "Liga 2".
                    if (selectedItemIndex >= 0 && selectedItemIndex < currentLists.size()) {
                        // Set league feature
                        Preferences.changeFeatureInt(currentLists.get(selectedItemIndex), featNum, lid);
                        Preferences.changeFeatureInt(currentLists.get(selectedItemIndex), -featNum+100, selectedItemIndex+1);
                        // ToDialog3Club returns at once after posting a delayed check, so this
                        // dialog closes before the club list appears.
                        ToDialog3Club(context, currentLists.get(selectedItemIndex),currentArray,featNum,textView,lid);
                        dialog.dismiss();
                    }
                }
            };


            builder.setPositiveButton("Next", nextListener);

        // Fungsi listener untuk kembali
        DialogInterface.OnClickListener backListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no country dialog open, the flag is clear and the first call below opens.
                // For featNum 30016 that is the list2 dialog; the second call then finds
                // isDialogShowing set and returns, so only one country dialog appears. For any
                // other featNum only the list dialog opens.
                if(featNum == 30016) {
                    showSpinnerDialog1Club(context, list2.split(","), "Country", featNum, textView);
                }
                showSpinnerDialog1Club(context, list.split(","), "Country", featNum, textView);
                // Dismissing after reopening does not touch the country dialog's flag, because
                // this dialog has no dismiss listener.
                dialog.dismiss();
            }
        };

            // Fungsi listener untuk menutup dialog
            DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Set the status of the dialog to false when closed
                        isDialogShowing = false;
                    }
                };

            // Set teks tombol klik tombol close dan back
            builder.setNegativeButton("Back", backListener);
            // Close leaves the flow entirely; clearing isDialogShowing ensures the next country
            // request can open.
            builder.setNeutralButton("Close", closeListener);

            // Set judul kotak dialog
            builder.setTitle(title);

            // Check if overlayRequired2 is true before showing the dialog
            if (Menu.overlayRequired2) {
                // Same overlay handling as the club dialog: Next starts disabled until a league is
                // tapped.
                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                    }
                });

                // Ensure the dialog is displayed on top of other apps
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);

                dialog.show();
            } else {
                // Show the dialog normally
                builder.show();
            }
        }

    /**
     * First step: lists countries and, on Next, stores the chosen index under featNum+1 with title
     * as the name, then opens the league dialog for that country. Nothing opens when the array is
     * null or empty or when a country dialog is already up.
     */
    public static void showSpinnerDialog1Club(final Context context, String[] currentArray, final String title, final int featNum, final TextView textView) {
        // Memeriksa apakah currentArray null atau null
        if (currentArray == null) {
            return;
        }
        // Memeriksa apakah currentArray adalah array kosong
        if (currentArray.length == 0) {
            return;
        }

        // Only one country dialog at a time: a second request while the flag is set is dropped
        // without showing anything. Every exit path of this dialog clears the flag again, through
        // the dismiss listener below.
        if(isDialogShowing) {
            return;
        }
        // Mark the dialog as being shown
        isDialogShowing = true;

        final List<String> currentLists = new LinkedList<>(Arrays.asList(currentArray));
        final int[] selectedIndex = { -1 };
        int style = context.getResources().getIdentifier("uwu_alert_dialog", "style", context.getPackageName());
        AlertDialog.Builder builder = new AlertDialog.Builder(context,style);

        // Fungsi listener untuk item-item dalam daftar
        DialogInterface.OnClickListener itemChoice1Listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex[0] = which;
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            }
        };

        builder.setSingleChoiceItems(currentArray, -1, itemChoice1Listener);
        // Fungsi listener untuk menyelesaikan pemilihan item
        DialogInterface.OnClickListener nextListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selectedItemIndex = selectedIndex[0];
                if (selectedItemIndex >= 0 && selectedItemIndex < currentLists.size()) {
                        // Stored before the My Club/Free Agent shortcut, so those picks are
                        // recorded too: with featNum 30016, choosing "Free Agent" writes 1 under
                        // feature 30017 and only sets textView.
                        Preferences.changeFeatureInt(title, featNum + 1, selectedItemIndex);
                    // "My Club" dan "Free Agent" tidak memerlukan pilihan liga
                    if (featNum == 30016 && selectedItemIndex < 2) {
                        // Returning here skips the league dialog; the Next button still closes
                        // this dialog, as alert dialog buttons do, which fires the dismiss
                        // listener.
                        textView.setText(currentLists.get(selectedItemIndex));
                        isDialogShowing = false;
                        return;
                    }
                    // list2 memiliki dua entri tambahan sebelum daftar negara
                    int countryIndex = featNum == 30016 ? selectedItemIndex - 2 : selectedItemIndex;
                    // countryIndex 0 to 17 follows the order of list. For list2, "Spain" at index
                    // 3 becomes 1 and opens Spain's leagues with lid 336. A value with no branch
                    // opens nothing, and the dialog just closes.
                    if (countryIndex == 0){
                        showSpinnerDialog2Club(context, "League", ligaInggris.split(","), 308, featNum, textView);
                    } else if (countryIndex == 1) {
                        showSpinnerDialog2Club(context, "League", ligaSpanyol.split(","), 336, featNum, textView);
                    }else if (countryIndex == 2) {
                        showSpinnerDialog2Club(context, "League", ligaJerman.split(","), 313, featNum, textView);
                    }else if (countryIndex == 3) {
                        showSpinnerDialog2Club(context, "League", ligaItali.split(","), 320, featNum, textView);
                    }else if (countryIndex == 4) {
                        showSpinnerDialog2Club(context, "League", ligaPrancis.split(","), 311, featNum, textView);
                    }else if (countryIndex == 5) {
                        showSpinnerDialog2Club(context, "League", ligaBelanda.split(","), 326, featNum, textView);
                    }else if (countryIndex == 6) {
                        showSpinnerDialog2Club(context, "League", ligaSkotlandia.split(","), 332, featNum, textView);
                    }else if (countryIndex == 7) {
                        showSpinnerDialog2Club(context, "League", ligaPortugal.split(","), 329, featNum, textView);
                    }else if (countryIndex == 8) {
                        showSpinnerDialog2Club(context, "League", ligaBrazil.split(","), 3, featNum, textView);
                    }else if (countryIndex == 9) {
                        showSpinnerDialog2Club(context, "League", ligaArgentina.split(","), 1, featNum, textView);
                    }else if (countryIndex == 10) {
                        showSpinnerDialog2Club(context, "League", ligaTurki.split(","), 219, featNum, textView);
                    }else if (countryIndex == 11) {
                        showSpinnerDialog2Club(context, "League", ligaAmerika.split(","), 112, featNum, textView);
                    }else if (countryIndex == 12) {
                        showSpinnerDialog2Club(context, "League", ligaRussia.split(","), 217, featNum, textView);
                    }else if (countryIndex == 13) {
                        showSpinnerDialog2Club(context, "League", ligaMecico.split(","), 109, featNum, textView);
                    }else if (countryIndex == 14) {
                        showSpinnerDialog2Club(context, "League", ligaSerbia.split(","), 333, featNum, textView);
                    }else if (countryIndex == 15) {
                        showSpinnerDialog2Club(context, "League", ligaBelgium.split(","), 302, featNum, textView);
                    }else if (countryIndex == 16) {
                        showSpinnerDialog2Club(context, "League", ligaROE.split(","), 342, featNum, textView);
                    }else if (countryIndex == 17) {
                        showSpinnerDialog2Club(context, "League", ligaROW.split(","), 900, featNum, textView);
                    }
                    // The league dialog has no open-guard, so it can be shown before this one is
                    // dismissed; clearing the flag lets the league dialog's Back reopen a country
                    // list.
                    dialog.dismiss();
                    isDialogShowing = false;
                }
            }
        };

            builder.setPositiveButton("Next", nextListener);

            // Fungsi listener untuk menutup dialog
            DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Set the status of the dialog to false when closed
                    isDialogShowing = false;
                }
            };

            // Set teks tombol klik tombol negatif
            builder.setNegativeButton("Close", closeListener);
            // Next with no country picked, the back key and a tap outside also dismiss the dialog
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isDialogShowing = false;
                }
            });

            // Set judul kotak dialog
            builder.setTitle(title);

            // Check if overlayRequired2 is true before showing the dialog
            if (Menu.overlayRequired2) {
                // Same overlay handling as the other two dialogs: Next stays disabled until a
                // country is tapped, and a touch outside does not cancel.
                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                    }
                });

                // Ensure the dialog is displayed on top of other apps
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);

                dialog.show();
            } else {
                // Show the dialog normally
                builder.show();
            }
        }


    // Metode untuk menampilkan kotak dialog dengan pemeriksaan timeout
    public static void ToDialog3Club(final Context context, final String title, final String[] currentArray, final int featNum, final TextView textView, final int lid) {
        // Records the start time once, so each retry measures the 10 second limit from the first
        // request rather than from the previous retry.
        final long startTime = System.currentTimeMillis();
        // Posting to the main looper keeps the retries, and the dialog they open, on the UI thread
        // whichever thread calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        // The first check runs 500 ms after the call. With 500 ms between retries, that allows
        // about 20 attempts, at roughly 0.5 s, 1 s and so on up to 10 s, before the timeout toast
        // ends the loop.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Lewat dari waktu tertentu, tampilkan pesan kesalahan
                if (System.currentTimeMillis() - startTime > 10000) { // Timeout setelah 10 detik
                    // After this toast no retry is posted, so the club dialog does not open for
                    // this request.
                    Toast.makeText(context, "Error: Timeout while loading .", Toast.LENGTH_LONG).show();
                    return;
                }
                // This local shadows the currentArray parameter, so the club dialog shows what
                // getAllClubs returns rather than the league list passed in.
                String[] currentArray = new String[0];
                // getAllClubs is a native call made twice per attempt, once to test for null and
                // once to take the array, so the list shown comes from the second call.
                if (getAllClubs() != null) {
                    currentArray = getAllClubs();
                }
                // Pastikan data current array sudah dimuat
                if (currentArray != null && currentArray.length > 0) {
                    // Tampilkan dialog pemilihan klub dengan data current array yang dimuat
                    showSpinnerDialog3Club(context, title, currentArray, featNum, textView, lid);
                } else {
                    // Data belum dimuat, coba lagi setelah jeda
                    Toast.makeText(context, "Loading Club...", Toast.LENGTH_SHORT).show();
                    // Reposting this same Runnable keeps startTime, so the timeout counts across
                    // all attempts; a "Loading Club..." toast appears on each retry.
                    handler.postDelayed(this, 500); // Coba lagi setelah 500 ms
                }
            }
        }, 500);
    }



    // Metode native untuk mengambil daftar klub
    private static native String[] getAllClubs();

}
