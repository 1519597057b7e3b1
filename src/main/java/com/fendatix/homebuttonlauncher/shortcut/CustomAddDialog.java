/*
 * Dialog for creating or editing a custom link shortcut with a label, a URI and a PNG icon picked
 * from the file selector. The first constructor starts an empty entry. Its OK button stays
 * disabled until ValidationWatcher and onFileSelected have seen both fields filled and an image
 * chosen. The second constructor fills the fields from an existing entry and leaves OK enabled.
 * openFileSelector records the dialog in pendingCallback before starting the chooser, so
 * onFileSelected can reach it when the picked image comes back. saveEntry checks the inputs again,
 * turns the URI into a "VIEW#" key, checks the icon and stores the entry.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.fendatix.homebuttonlauncher.AppEntry;
import com.fendatix.homebuttonlauncher.DialogHelper;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.dialogs.AppSelectDialog;
import com.fendatix.homebuttonlauncher.widgets.pages.AppLinksPage;

import java.io.IOException;
import java.lang.ref.SoftReference;

public class CustomAddDialog extends Dialog {
	
    private final Context context;
    private final MainActivityHome home;
    private AppEntry item;
    private EditText labelField;
    private EditText uriField;
    private Button okButton;
    private Uri fileUri;
    
	/**
	 * Set by openFileSelector. It is null after the process was recreated, and the soft reference
	 * may be cleared; onFileSelected then drops the image.
	 */
	private static SoftReference<CustomAddDialog> pendingCallback;

	// receives the image picked in the file selector
	public static void onFileSelected(Uri imgUri){
		// Nothing happens when no selector was opened or the dialog has since been collected.
		CustomAddDialog dialog=pendingCallback==null ? null : pendingCallback.get();
		if (dialog!=null) {
			dialog.fileUri=imgUri;
			dialog.updateOkButton();
		}
	}
    
    /**
     * The opener supplies the home activity that later starts the chooser and saves the entry.
     */
    public CustomAddDialog(Context context, AppSelectDialog opener) {
        super(context);
        this.context=context;
        this.home=opener.getHome();
	}

    // edit custom shortcut
    public CustomAddDialog(MainActivityHome home, AppEntry item) {
        super(home);
        this.context=home;
        this.home=home;
        this.item=item;
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogHelper.prepare(this);
        DialogUtils.setupDialogLayout(this,R.layout.custom_add_entry,R.layout.button_panel_2, true);
        new AppLinksPage(this).show(R.string.menuWebPage);
        
        labelField=(EditText)this.findViewById(R.id.customAddLabel);
        uriField=(EditText)this.findViewById(R.id.customAddUri);

        this.findViewById(R.id.customAddFileSelector).setOnClickListener( new FileSelectorClickListener(this) );

        okButton = (Button)findViewById(R.id.buttonOk);
        okButton.setOnClickListener( new OkClickListener(this) );
        this.findViewById(R.id.buttonCancel).setOnClickListener( new CancelClickListener(this) );
        
        // Only a new entry starts disabled; an edited entry already has a label, a URI and an
        // icon.
        if (item==null){
            // disabled style
	        okButton.setEnabled(false);
	        okButton.setTypeface(Typeface.DEFAULT, Typeface.ITALIC );
	        ValidationWatcher watcher=new ValidationWatcher(this);
	        labelField.addTextChangedListener(watcher);
	        uriField.addTextChangedListener(watcher);
        }
        else {
        	labelField.setText(item.getLabel());
        	// Shows the stored key without its "VIEW#" prefix, so saving again rebuilds the same
        	// key.
        	uriField.setText( ShortcutKeys.keyOf(item) ); 
        }
    }
    
    final void updateOkButton(){
    	boolean selected=fileUri!=null;
    	// Only ever enables and never disables: clearing a field afterwards leaves OK active, and
    	// saveEntry's own checks then reject the input.
    	if (!okButton.isEnabled() && labelField.length()>0 && uriField.length()>0 && selected){
    		okButton.setEnabled(true);
            okButton.setTypeface(Typeface.DEFAULT_BOLD);
    	}
    }
    
    final void openFileSelector(){
		// Must be set before the chooser starts, since the result arrives through the static
		// onFileSelected.
		pendingCallback=new SoftReference<CustomAddDialog>(this);
		String title=context.getString(R.string.customAddFileSelection);
        Intent fileIntent = new Intent().setType("image/png").setAction(Intent.ACTION_GET_CONTENT);
        home.startActivityForResult( Intent.createChooser(fileIntent, title), 41);
    }
    
    final void saveEntry(){
        String label = labelField.getText().toString();
        String uri = uriField.getText().toString();
        // An edited entry keeps its existing icon, so a new image is required only for a new
        // entry.
        boolean hasIcon = item!=null || (fileUri!=null );
        if (label.length()==0 || uri.length()==0 || !hasIcon){
        	return;
        }
		uri = !uri.contains("://") ? "http://"+uri : uri;
		String action="VIEW";
		String key=ShortcutKeys.joinKey(action,uri);
		// Editing reuses the existing entry's id; a new entry gets a fresh one.
		String shortcutId=item!=null
				? ShortcutUtil.keyOf(item)
				: ShortcutUtil.newCustomId();
		try {
			ShortcutUtil.checkIconSize(home,shortcutId,fileUri);
			int order=home.getEntryHandler().getNextOrder();
			ShortcutUtil.saveItem(home, shortcutId, key, item, label, order);
			// The dialog closes only after the save succeeded; on an IOException it stays open
			// behind the message.
			dismiss();
		} catch (IOException e) {
            String m = e.getMessage();
            if (m==null){
                // fall back to the exception text when there is no message
                m=e.toString();
            }
			DialogUtils.showMessage(context, "Cannot create icon file", m);
		}

    }
    
}
