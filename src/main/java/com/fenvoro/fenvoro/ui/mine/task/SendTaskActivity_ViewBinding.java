/*
 * Connects SendTaskActivity to its layout by looking up twenty-four views by id in a source view
 * and storing each in a matching activity field; unbind nulls the same fields, and a second unbind
 * throws. No click or change listeners are attached here, so unbind has nothing else to undo. The
 * one-argument constructor searches the activity's whole window, so it only finds views once the
 * content view is set.
 */
package com.fenvoro.fenvoro.ui.mine.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;
import com.donkingliang.labels.LabelsView;

public class SendTaskActivity_ViewBinding implements Unbinder {
  private SendTaskActivity target;

  @UiThread
  public SendTaskActivity_ViewBinding(SendTaskActivity target) {
    // The decor view is the window's root, so every id placed in the activity's content view is
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendTaskActivity_ViewBinding(SendTaskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another class, so a layout change surfaces here at bind time instead of as a later
    // null.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", Button.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Fetched with no class check and kept as a plain View, as are addMediaView, sendText and
    // switchLocalView; only their presence in the layout is checked.
    target.volView = Utils.findRequiredView(source, R.id.volView, "field 'volView'");
    target.addMediaView = Utils.findRequiredView(source, R.id.addMediaView, "field 'addMediaView'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.sendText = Utils.findRequiredView(source, R.id.sendText, "field 'sendText'");
    target.localText = Utils.findRequiredViewAsType(source, R.id.localText, "field 'localText'", TextView.class);
    target.switchLocalView = Utils.findRequiredView(source, R.id.switchLocalView, "field 'switchLocalView'");
    target.urgentSwitch = Utils.findRequiredViewAsType(source, R.id.urgentSwitch, "field 'urgentSwitch'", Switch.class);
    target.describeEdit = Utils.findRequiredViewAsType(source, R.id.describeEdit, "field 'describeEdit'", EditText.class);
    target.titleCountText = Utils.findRequiredViewAsType(source, R.id.titleCountText, "field 'titleCountText'", TextView.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.titleEdit, "field 'titleEdit'", EditText.class);
    // labels and labelsMore are both LabelsView instances from the labels library, found under
    // separate ids.
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.labelsMore = Utils.findRequiredViewAsType(source, R.id.labelsMore, "field 'labelsMore'", LabelsView.class);
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", LinearLayout.class);
    // The edit fields and their LinearLayout containers are bound in pairs: backgroundEdit with
    // backgroundLay, intelligenceEdit with intelligenceLay and otherlabelEdit with otherlabelLay.
    target.backgroundEdit = Utils.findRequiredViewAsType(source, R.id.backgroundEdit, "field 'backgroundEdit'", EditText.class);
    target.backgroundLay = Utils.findRequiredViewAsType(source, R.id.backgroundLay, "field 'backgroundLay'", LinearLayout.class);
    target.intelligenceEdit = Utils.findRequiredViewAsType(source, R.id.intelligenceEdit, "field 'intelligenceEdit'", EditText.class);
    target.intelligenceLay = Utils.findRequiredViewAsType(source, R.id.intelligenceLay, "field 'intelligenceLay'", LinearLayout.class);
    target.otherlabelEdit = Utils.findRequiredViewAsType(source, R.id.otherlabelEdit, "field 'otherlabelEdit'", EditText.class);
    target.otherlabelLay = Utils.findRequiredViewAsType(source, R.id.otherlabelLay, "field 'otherlabelLay'", LinearLayout.class);
    // piceRad and facepriceRad are bound as TextView, so their views in the layout must be
    // TextView or a subclass of it.
    target.piceRad = Utils.findRequiredViewAsType(source, R.id.pice_rad, "field 'piceRad'", TextView.class);
    target.facepriceRad = Utils.findRequiredViewAsType(source, R.id.faceprice_rad, "field 'facepriceRad'", TextView.class);
    target.inputPrice = Utils.findRequiredViewAsType(source, R.id.input_price, "field 'inputPrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendTaskActivity target = this.target;
    // The first unbind set target to null, which is what makes a repeated call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in binding order; once nulled, any later use of them through the activity
    // throws a NullPointerException instead of reaching a detached view.
    target.leftButton = null;
    target.titleText = null;
    target.volView = null;
    target.addMediaView = null;
    target.recycler = null;
    target.sendText = null;
    target.localText = null;
    target.switchLocalView = null;
    target.urgentSwitch = null;
    target.describeEdit = null;
    target.titleCountText = null;
    target.titleEdit = null;
    target.labels = null;
    target.labelsMore = null;
    target.baseView = null;
    target.backgroundEdit = null;
    target.backgroundLay = null;
    target.intelligenceEdit = null;
    target.intelligenceLay = null;
    target.otherlabelEdit = null;
    target.otherlabelLay = null;
    target.piceRad = null;
    target.facepriceRad = null;
    target.inputPrice = null;
  }
}
