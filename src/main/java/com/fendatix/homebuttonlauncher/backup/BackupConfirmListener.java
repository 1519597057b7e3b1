/*
 * Confirmation handler for a backup: a click that reaches handleDialogClick runs the owner's
 * backup, whichever button was pressed.
 */
package com.fendatix.homebuttonlauncher.backup;

import android.content.Context;
import android.content.DialogInterface;

import com.fendatix.homebuttonlauncher.AbstractDialogClickListener;

class BackupConfirmListener extends AbstractDialogClickListener {

  final BackupRestore owner;

  BackupConfirmListener(BackupRestore owner, Context ctx) {
    super(ctx);
    this.owner = owner;
  }

  @Override
  public void handleDialogClick(DialogInterface dialog, int which) {
      owner.backup();
  }

}
