/*
 * Shared dialog helpers for the launcher: message, confirmation and single-line text-input dialogs
 * built with AlertDialog.Builder and shown through DialogHelper.showTracked, plus layout, colour
 * and dimension lookups. setupDialogLayout fills a common dialog frame with a body and a button
 * panel by inflating two ViewStubs. showTextInput wires an EditText to TextInputOkListener, which
 * passes the trimmed text to a KeyCallback. It also wires the EditText to EnterKeyListener, so
 * both the OK button and the Enter key deliver the input. Colour choices follow
 * AppState.isCompactMode, which picks the light variants.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatix.common.ErrorReporter;
import com.fendatix.homebuttonlauncher.AbstractDialogClickListener;
import com.fendatix.homebuttonlauncher.AppState;
import com.fendatix.homebuttonlauncher.DialogHelper;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;

public class DialogUtils {

	public static void showMessage(Context ctx,String title,String message) {
		AlertDialog.Builder d = new AlertDialog.Builder(ctx);
		d.setTitle(title);
		TextView t = new TextView(ctx);
		t.setText(message);
        int p=dimenPx(R.dimen.dfltBodyPadding);
		t.setPadding(p, p, p, p);
		d.setView(t);
		// A null listener means OK just closes the dialog.
		d.setPositiveButton(R.string.buttonOk, null);
		DialogHelper.showTracked(d);
	}
	
	public static void showError(Context ctx,Throwable t){
		ErrorReporter.show(ctx, "ERROR", t);
	}

	
	/**
	 * Must run before any findViewById on the dialog's body, because the body and button views
	 * exist only after the stubs are inflated.
	 */
	public static void setupDialogLayout(Dialog dialog,int bodyLayout,int buttonLayout,boolean showHeader){
        dialog.setContentView(R.layout.common_dialog);
        // body
        ViewStub v=(ViewStub)dialog.findViewById(R.id.commonDialogBody);
        // The layout resource has to be set before inflate, which replaces the stub with the
        // inflated view.
        v.setLayoutResource(bodyLayout);
        v.inflate();
        // buttons 
        ViewStub b=(ViewStub)dialog.findViewById(R.id.commonDialogButtonPanel);
        b.setLayoutResource(buttonLayout);
        b.inflate();
        if (!showHeader){
            dialog.findViewById(R.id.headerContainer)
            	.setVisibility(View.GONE);
        }
	}
	
	public static void showConfirm(Context ctx,int stringresMsg,AbstractDialogClickListener caller) {
		AlertDialog.Builder d = new AlertDialog.Builder(ctx);
		// Example: a message string "Delete" gives the title "Delete?".
		d.setTitle(ctx.getString(stringresMsg)+"?");
		d.setPositiveButton(R.string.buttonOk, caller);
		d.setNegativeButton(R.string.buttonCancel, null);
		DialogHelper.showTracked(d);
	}

	public static int dimenPx(int dimenId){
		// getDimension returns pixels as a float, and the cast truncates, so 10.5 becomes 10.
		return (int)AppState.resources.getDimension(dimenId);
	}
	
	public static void showTextInput(Context ctx,String initialInput,int inputType,KeyCallback caller,View optional){
		if (initialInput==null){
			initialInput="";
		}
		EditText t = new EditText(ctx);
		t.setText(initialInput);
		t.setSingleLine();
		// Places the cursor after the prefilled text so typing appends to it.
		if (initialInput.length()>0){
		    t.setSelection(initialInput.length());
		}
		int p=dimenPx(R.dimen.dfltBodyPadding);
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin=p;
		lp.rightMargin=p;
		lp.topMargin=p;
		lp.bottomMargin=p;
		t.setLayoutParams(lp);
		
		// CAP_CHARACTERS selects upper-case input. The keyboard starts in caps, and AllCaps also
		// converts pasted text.
		if (inputType==InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS){
			// The text class flag is added because CAP_CHARACTERS alone carries no input class.
			t.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
			t.setFilters(new InputFilter [] {new InputFilter.AllCaps()});
		}
		else {
			t.setInputType(inputType);
		}
		
		TextInputOkListener listener = new TextInputOkListener(ctx,t,caller);

		AlertDialog.Builder d = new AlertDialog.Builder(ctx);
		d.setPositiveButton(R.string.buttonOk, listener);
		d.setNegativeButton(R.string.buttonCancel, null);
		LinearLayout dl=new LinearLayout(ctx);
		dl.setOrientation(LinearLayout.VERTICAL);
		dl.addView(t);
		if (optional!=null){
			dl.addView(optional);
		}
		d.setView(dl);
		// The key listener needs the dialog instance, so it is attached only after the dialog is
		// shown.
		AlertDialog dialog=DialogHelper.showTracked(d);
		// activate OK button when <Enter> is hit on keyboard
		t.setOnKeyListener(new EnterKeyListener(listener,dialog));
		// Opens the soft keyboard together with the dialog.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
	

	private static ColorStateList colorStateList(Context ctx,int id){
		return ctx.getResources().getColorStateList(id);
	}
	public static ColorStateList textColors(Context ctx){
		// Compact mode uses the light colour set.
		boolean isLight=AppState.isCompactMode();
		return colorStateList(ctx,isLight
				? R.color.selectable_text_light
				: R.color.selectable_text_dark);
	}

	public static int colorValue(Context ctx,int id){
		return ctx.getResources().getColor(id);
	}

	public static void styleButtons(AlertDialog dlg){
		boolean isLight=AppState.isCompactMode();
		int color=DialogUtils.colorValue(dlg.getContext(),isLight
				? R.color.accentColorLight
				: R.color.accentColorDark);
		int[] buttons={AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
		for (int which:buttons){
			Button b=dlg.getButton(which);
			// getButton gives null for a button the dialog does not define, such as an absent
			// neutral button, so those are skipped.
			if (b!=null){
				b.setTextColor(color);
				b.setTypeface(Typeface.DEFAULT_BOLD);
			}
		}
	}


	public static void showAssistInfo(MainActivityHome home){
		VoiceSettingsListener okListener = new VoiceSettingsListener(home);
		// Square brackets in the string resource stand for angle brackets, so "[b]x[/b]" becomes
		// "<b>x</b>" before Html.fromHtml renders it.
		String txtHtml=home
				.getString(R.string.assistAppInfo)
				.replace("[", "<")
				.replace("]", ">");
		SpannableString txtSpanned=new SpannableString(Html.fromHtml(txtHtml));
		AlertDialog.Builder db = new AlertDialog.Builder(home);
		db.setTitle(home.getString(R.string.menuAssistSettings));
		db.setMessage(txtSpanned);
		db.setPositiveButton(R.string.buttonOk, okListener);
		db.setNegativeButton(R.string.buttonCancel, null);
		DialogHelper.showTracked(db);
	}
	
	public static boolean isTvDevice(Context ctx){
		int tvInt=ctx.getResources().getInteger(R.integer.tv);
		// Only a value of 1 counts as a TV device.
		return tvInt==1;
	}
}
