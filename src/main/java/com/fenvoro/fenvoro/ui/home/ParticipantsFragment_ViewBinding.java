/*
 * Binds ParticipantsFragment's list. The constructor puts the required RecyclerView with id
 * myRecle into mRecyclerView, failing if it is missing or of another type, and unbind clears that
 * field.
 */
package com.fenvoro.fenvoro.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class ParticipantsFragment_ViewBinding implements Unbinder {
  private ParticipantsFragment target;

  @UiThread
  public ParticipantsFragment_ViewBinding(ParticipantsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantsFragment target = this.target;
    // target is set to null first, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
