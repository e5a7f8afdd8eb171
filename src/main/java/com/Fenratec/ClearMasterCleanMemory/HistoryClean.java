/*
 * Lets the user choose kinds of personal history and erase the chosen ones: call log entries by
 * type, SMS and MMS boxes, frequent-contact usage, browser history, some apps' search suggestions
 * and the clipboard. onCreate binds thirteen rows, each paired with a CheckBox and a boolean flag.
 * Tapping a row flips its flag and sets the box to match. The Clean button shows a modal dialog
 * and starts a worker thread that runs one delete step per set flag, each step in its own
 * try/catch. When the worker ends, it posts back to the UI thread to dismiss the dialog and show a
 * toast.
 */
package com.Fenratec.ClearMasterCleanMemory;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.provider.CallLog;
import android.provider.SearchRecentSuggestions;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HistoryClean extends Activity {
	/**
	 * One CheckBox per category. Each box only mirrors its matching boolean flag. The worker
	 * thread reads the flags, never the boxes.
	 */
	CheckBox cbrow, cplay, cmap, cgmail, cclip, cfreq, cout, cin, cmiss,
			csent, crec, cdraft, cfail;
	/**
	 * Tappable rows, matched to the CheckBoxes by their layout ids: lv1 goes with c1, up to lv13
	 * with c13.
	 */
	LinearLayout brow, play, map, gmail, clip, freq, out, in, miss, sent, rec,
			draft, fail;
	ImageView back;
	/**
	 * Selection flags read by the worker thread. Java sets boolean fields to false by default, so
	 * nothing is selected until a row is tapped.
	 */
	boolean bbrow, bplay, bmap, bgmail, bclip, bfreq, bout, bin, bmiss, bsent,
			brec, bdraft;
	/**
	 * Given an explicit false, which is the same value the other flags get by default.
	 */
	boolean bfail = false;
	/**
	 * Kept in a field so that the worker's UI-thread callback can reach the dialog and dismiss it
	 * once every step has run.
	 */
	ProgressDialog progress;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.historycleaner);

		// Loading is asynchronous, so the rest of onCreate goes on at once. The emulator is
		// registered as a test device, so any ads shown there are test ads.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// Request for Ads
		AdRequest adRequest = new AdRequest.Builder()

		// Add a test device to show Test Ads
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE").build();

		// Load ads into Banner Ads
		adView.loadAd(adRequest);

		// Every lookup must come after setContentView, because before it findViewById has no
		// layout to search and returns null.
		back = (ImageView) findViewById(R.id.back);
		brow = (LinearLayout) findViewById(R.id.lv1);
		cbrow = (CheckBox) findViewById(R.id.c1);

		play = (LinearLayout) findViewById(R.id.lv2);
		cplay = (CheckBox) findViewById(R.id.c2);

		map = (LinearLayout) findViewById(R.id.lv3);
		cmap = (CheckBox) findViewById(R.id.c3);

		gmail = (LinearLayout) findViewById(R.id.lv4);
		cgmail = (CheckBox) findViewById(R.id.c4);

		clip = (LinearLayout) findViewById(R.id.lv5);
		cclip = (CheckBox) findViewById(R.id.c5);

		freq = (LinearLayout) findViewById(R.id.lv6);
		cfreq = (CheckBox) findViewById(R.id.c6);

		out = (LinearLayout) findViewById(R.id.lv7);
		cout = (CheckBox) findViewById(R.id.c7);

		in = (LinearLayout) findViewById(R.id.lv8);
		cin = (CheckBox) findViewById(R.id.c8);

		miss = (LinearLayout) findViewById(R.id.lv9);
		cmiss = (CheckBox) findViewById(R.id.c9);

		sent = (LinearLayout) findViewById(R.id.lv10);
		csent = (CheckBox) findViewById(R.id.c10);

		rec = (LinearLayout) findViewById(R.id.lv11);
		crec = (CheckBox) findViewById(R.id.c11);

		draft = (LinearLayout) findViewById(R.id.lv12);
		cdraft = (CheckBox) findViewById(R.id.c12);

		fail = (LinearLayout) findViewById(R.id.lv13);
		cfail = (CheckBox) findViewById(R.id.c13);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// Each row toggles its flag and then sets the CheckBox to the new value, so the flag holds
		// the state. For example, two taps on this row leave bbrow false and the box unchecked.
		brow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (bbrow) {
					cbrow.setChecked(false);
					bbrow = false;
				} else {
					cbrow.setChecked(true);
					bbrow = true;
				}
			}
		});

		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (bplay) {
					cplay.setChecked(false);
					bplay = false;
				} else {
					cplay.setChecked(true);
					bplay = true;
				}
			}
		});
		map.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (bmap) {
					cmap.setChecked(false);
					bmap = false;
				} else {
					cmap.setChecked(true);
					bmap = true;
				}
			}
		});

		gmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (bgmail) {
					cgmail.setChecked(false);
					bgmail = false;
				} else {
					cgmail.setChecked(true);
					bgmail = true;
				}
			}
		});
		clip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (bclip) {
					cclip.setChecked(false);
					bclip = false;
				} else {
					cclip.setChecked(true);
					bclip = true;
				}
			}
		});
		freq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (bfreq) {
					cfreq.setChecked(false);
					bfreq = false;
				} else {
					cfreq.setChecked(true);
					bfreq = true;
				}
			}
		});
		out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (bout) {
					cout.setChecked(false);
					bout = false;
				} else {
					cout.setChecked(true);
					bout = true;
				}
			}
		});
		in.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (bin) {
					cin.setChecked(false);
					bin = false;
				} else {
					cin.setChecked(true);
					bin = true;
				}
			}
		});
		miss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (bmiss) {
					cmiss.setChecked(false);
					bmiss = false;
				} else {
					cmiss.setChecked(true);
					bmiss = true;
				}
			}
		});
		sent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (bsent) {
					csent.setChecked(false);
					bsent = false;
				} else {
					csent.setChecked(true);
					bsent = true;
				}
			}
		});
		rec.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (brec) {
					crec.setChecked(false);
					brec = false;
				} else {
					crec.setChecked(true);
					brec = true;
				}
			}
		});
		draft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (bdraft) {
					cdraft.setChecked(false);
					bdraft = false;
				} else {
					cdraft.setChecked(true);
					bdraft = true;
				}
			}
		});
		// Same toggle as the other rows. It uses bfail, the one flag given an explicit starting
		// value.
		fail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (bfail) {
					cfail.setChecked(false);
					bfail = false;
				} else {
					cfail.setChecked(true);
					bfail = true;
				}
			}
		});
		// The deletes run off the UI thread because provider queries and deletes can block.
		Button Clean = (Button) findViewById(R.id.button1);
		Clean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The last argument, true, makes the dialog indeterminate because the worker
				// reports no progress per step.
				progress = ProgressDialog.show(HistoryClean.this, "",
						"Cleanning...", true);
				// Steps run in a fixed order: call log types, contact usage, SMS/MMS boxes,
				// browser, app search suggestions, clipboard. No step depends on another, so a
				// failure in one does not stop the later ones.
				new Thread(new Runnable() {
					// @TargetApi only lets the HONEYCOMB clipboard classes compile for older
					// targets. The runtime SDK check in the clipboard step decides which API
					// actually runs.
					@SuppressLint("NewApi")
					@TargetApi(Build.VERSION_CODES.HONEYCOMB)
					public void run() {
						// Each call-log step deletes with the selection TYPE=? and one argument,
						// the call-type constant turned into a string. So only rows of that type
						// go: here OUTGOING_TYPE removes outgoing calls and leaves incoming and
						// missed ones.
						if (bout) {
							try {
								ContentResolver resolver = getApplicationContext()
										.getContentResolver();
								resolver.delete(CallLog.Calls.CONTENT_URI,
										"TYPE=?", new String[] { Integer
												.toString(CallLog.Calls.OUTGOING_TYPE) });
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
						// Same selection with MISSED_TYPE, so only missed calls are removed.
						if (bmiss) {
							try {
								ContentResolver resolver = getApplicationContext()
										.getContentResolver();
								resolver.delete(CallLog.Calls.CONTENT_URI,
										"TYPE=?", new String[] { Integer
												.toString(CallLog.Calls.MISSED_TYPE) });
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
						// Same selection with INCOMING_TYPE for received calls.
						if (bin) {
							try {
								ContentResolver resolver = getApplicationContext()
										.getContentResolver();
								resolver.delete(CallLog.Calls.CONTENT_URI,
										"TYPE=?", new String[] { Integer
												.toString(CallLog.Calls.INCOMING_TYPE) });
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
						// Frequent contacts are ranked by the contacts provider's usage counts,
						// which its delete_usage URI clears.
						if (bfreq) {
							try {
								getApplicationContext().getContentResolver().delete(
										Uri.parse("content://com.android.contacts/contacts/delete_usage"),
										null, null);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

						if (brec) {
							try {
								Uri inboxUri = Uri.parse("content://sms/inbox");
								Cursor c = getApplicationContext()
										.getContentResolver().query(inboxUri,
												null, null, null, null);
								while (c.moveToNext()) {
									// The inner try skips a single message that fails to delete
									// and lets the loop go on to the next row.
									try {
										// Delete the SMS
										String pid = c.getString(0); // Get id;
										String uri = "content://sms/" + pid;
										getApplicationContext()
												.getContentResolver().delete(
														Uri.parse(uri), null,
														null);
									} catch (Exception e) {

									}
								}
								// The SMS cursor is closed before the MMS query opens a second
								// cursor.
								c.close();
								Uri minboxUri = Uri
										.parse("content://mms/inbox");
								Cursor mc = getApplicationContext()
										.getContentResolver().query(
												minboxUri, null, null, null,
												null);
								while (mc.moveToNext()) {
									try {
										// Delete the MMS
										String mpid = mc.getString(0); // Get id;
										String muri = "content://mms/" + mpid;
										getApplicationContext()
												.getContentResolver().delete(
														Uri.parse(muri), null,
														null);
									} catch (Exception e) {

									}
								}
								mc.close();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
						// Drafts are cleared with the same id-by-id pattern, first in the SMS
						// drafts box and then in the MMS one.
						if (bdraft) {
							try {
								Uri draftsUri = Uri.parse("content://sms/drafts");
								Cursor c = getApplicationContext()
										.getContentResolver().query(draftsUri,
												null, null, null, null);
								while (c.moveToNext()) {
									try {
										// Delete the SMS
										String pid = c.getString(0); // Get id;
										String uri = "content://sms/" + pid;
										getApplicationContext()
												.getContentResolver().delete(
														Uri.parse(uri), null,
														null);
									} catch (Exception e) {

									}
								}
								c.close();
								Uri mdraftsUri = Uri
										.parse("content://mms/drafts");
								Cursor mc = getApplicationContext()
										.getContentResolver().query(
												mdraftsUri, null, null, null,
												null);
								while (mc.moveToNext()) {
									try {
										// Delete the MMS
										String mpid = mc.getString(0); // Get id;
										String muri = "content://mms/" + mpid;
										getApplicationContext()
												.getContentResolver().delete(
														Uri.parse(muri), null,
														null);
									} catch (Exception e) {

									}
								}
								mc.close();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
						// Failed messages use the same pattern against the SMS and MMS failed
						// boxes.
						if (bfail) {
							try {
								Uri failedUri = Uri.parse("content://sms/failed");
								Cursor c = getApplicationContext()
										.getContentResolver().query(failedUri,
												null, null, null, null);
								while (c.moveToNext()) {
									try {
										// Delete the SMS
										String pid = c.getString(0); // Get id;
										String uri = "content://sms/" + pid;
										getApplicationContext()
												.getContentResolver().delete(
														Uri.parse(uri), null,
														null);
									} catch (Exception e) {

									}
								}
								c.close();
								Uri mfailedUri = Uri
										.parse("content://mms/failed");
								Cursor mc = getApplicationContext()
										.getContentResolver().query(
												mfailedUri, null, null, null,
												null);
								while (mc.moveToNext()) {
									try {
										// Delete the MMS
										String mpid = mc.getString(0); // Get id;
										String muri = "content://mms/" + mpid;
										getApplicationContext()
												.getContentResolver().delete(
														Uri.parse(muri), null,
														null);
									} catch (Exception e) {

									}
								}
								mc.close();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
						// The sent boxes use the same pattern: SMS first, then MMS.
						if (bsent) {
							try {
								Uri sentUri = Uri
										.parse("content://sms/sent");
								Cursor c = getApplicationContext()
										.getContentResolver().query(sentUri,
												null, null, null, null);
								while (c.moveToNext()) {
									try {
										// Delete the SMS
										String pid = c.getString(0); // Get id;
										String uri = "content://sms/" + pid;
										getApplicationContext()
												.getContentResolver().delete(
														Uri.parse(uri), null,
														null);

									} catch (Exception e) {

									}
								}
								c.close();
								Uri msentUri = Uri.parse("content://mms/sent");
								Cursor mc = getApplicationContext()
										.getContentResolver().query(
												msentUri, null, null, null,
												null);
								while (mc.moveToNext()) {
									try {
										// Delete the MMS
										String mpid = mc.getString(0); // Get id;
										String muri = "content://mms/" + mpid;
										getApplicationContext()
												.getContentResolver().delete(
														Uri.parse(muri), null,
														null);

									} catch (Exception e) {

									}
								}
								mc.close();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

						// Both history and saved searches are cleared only when canClearHistory
						// returns true. When it returns false, saved searches are left as they
						// are.
						if (bbrow) {
							try {
								ContentResolver cR = getContentResolver();
								if (Browser.canClearHistory(cR)) {
									Browser.clearHistory(cR);
									Browser.clearSearches(cR);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
						// SearchRecentSuggestions needs the authority of the target app's
						// suggestion provider. clearHistory then deletes all queries saved under
						// that authority.
						if (bgmail) {

							try {
								SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
										getApplicationContext(),
										"com.google.android.gmail.SuggestionProvider",
										SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
								suggestions.clearHistory();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// Two authorities are cleared one after the other. They share one try, so
						// if the first throws, the second is not attempted.
						if (bplay) {

							try {
								SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
										getApplicationContext(),
										"com.android.vending.SuggestionsProvider",
										SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
								suggestions.clearHistory();
								SearchRecentSuggestions suggestions1 = new SearchRecentSuggestions(
										getApplicationContext(),
										"com.google.android.finsky.RecentSuggestionsProvider",
										SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
								suggestions1.clearHistory();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// After the suggestions are cleared, the history URI under the same
						// authority is deleted with a null selection, which targets every row.
						if (bmap) {

							try {
								SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
										getApplicationContext(),
										"com.google.android.maps.SearchHistoryProvider",
										SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
								suggestions.clearHistory();
								Uri mapsUri = Uri
										.parse("content://com.google.android.maps.SearchHistoryProvider/history");
								getApplicationContext().getContentResolver()
										.delete(mapsUri, null, null);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// Two clipboard APIs are used. Below HONEYCOMB the android.text manager is
						// used. From HONEYCOMB on, the primary clip is replaced with an empty
						// plain-text ClipData labelled "clear".
						if (bclip) {
							try {
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
									android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getApplicationContext()
											.getSystemService(
													Context.CLIPBOARD_SERVICE);
									clipboard.setText("");
									clipboard.setText(null);
								} else {
									android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getApplicationContext()
											.getSystemService(
													Context.CLIPBOARD_SERVICE);
									android.content.ClipData clip = android.content.ClipData
											.newPlainText("clear", "");
									clipboard.setPrimaryClip(clip);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						// The dialog and the toast must be handled on the UI thread, so this is
						// posted there. It runs after every step, whether the step worked or not,
						// because each step catches its own Exception.
						HistoryClean.this.runOnUiThread(new Runnable() {
							public void run() {
								progress.dismiss();
								Toast.makeText(
										getApplicationContext(),
										getApplicationContext().getString(
												R.string.history_has_been_clean),
										Toast.LENGTH_SHORT).show();
							}
						});

					}

				}).start();

			}
		});
	}
}
