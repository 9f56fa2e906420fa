package app.handlers;

import actions.ActionSession;

import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;

import app.ui.ToolbarMenuPresenter;

import com.google.common.collect.ImmutableList;
import com.selneria.IPTV24BD.MainActivity;
import com.selneria.IPTV24BD.R;

import compat.DialogController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import media.MediaTrackGroup;
import media.TrackOverride;

import menu.MenuAction;

import selection.TrackTag;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.allTab.setBackgroundResource(R.drawable.tab_button_default);
                mainActivity.banglaTab.setBackgroundResource(R.drawable.tab_button_default);
                mainActivity.englishTab.setBackgroundResource(R.drawable.tab_button_default);
                mainActivity.hindiTab.setBackgroundResource(R.drawable.tab_button_default);
                mainActivity.kidsTab.setBackgroundResource(R.drawable.tab_button_default);
                mainActivity.sportsTab.setBackgroundResource(R.drawable.tab_button_default);
                // Resets all six tabs before highlighting the clicked one, so exactly one tab
                // shows as active.
                view.setBackgroundResource(R.drawable.tab_button_active);
                if (view.getId() == R.id.tabAll) {
                    MainActivity.selectedCategory = "All";
                } else if (view.getId() == R.id.tabBangla) {
                    MainActivity.selectedCategory = "bangla";
                } else if (view.getId() == R.id.tabEnglish) {
                    MainActivity.selectedCategory = "english";
                } else if (view.getId() == R.id.tabHindi) {
                    MainActivity.selectedCategory = "hindi";
                } else if (view.getId() == R.id.tabKids) {
                    MainActivity.selectedCategory = "kids";
                } else if (view.getId() == R.id.tabSports) {
                    MainActivity.selectedCategory = "sports";
                }
                // Rebuilds the list in place rather than replacing it, so ChannelGridAdapter kind
                // 0, which reads MainActivity.filteredChannels at call time, shows the new
                // contents after the notify below.
                ArrayList arrayList = MainActivity.filteredChannels;
                arrayList.clear();
                Iterator it = MainActivity.allChannels.iterator();
                while (it.hasNext()) {
                    HashMap hashMap = (HashMap) it.next();
                    // "All" must match exactly, while other categories match ignoring case, so
                    // "bangla" picks up channels tagged "Bangla"; a channel with no category fails
                    // equalsIgnoreCase and shows only under All.
                    if (MainActivity.selectedCategory.equals("All") || MainActivity.selectedCategory.equalsIgnoreCase((String) hashMap.get("category"))) {
                        arrayList.add(hashMap);
                    }
                }
                BaseAdapter baseAdapter = mainActivity.channelAdapter;
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 1:
                com.google.android.material.datepicker.j_2 calendar = (com.google.android.material.datepicker.j_2) target;
                int i = calendar.p0;
                // A p0 of 2 leads to I(1) and a p0 of 1 leads to I(2); any other value leaves the
                // target untouched.
                if (i == 2) {
                    calendar.I(1);
                    return;
                } else {
                    if (i == 1) {
                        calendar.I(2);
                        return;
                    }
                    return;
                }
            case 2:
                DialogController controller = (DialogController) target;
                Message obtain = null;
                // Picks the stored message for whichever of the three buttons was clicked,
                // provided that button has one; Message.obtain copies it, so the stored template
                // can be sent again on a later click.
                if (view != controller.positiveButton || controller.positiveMessage == null) {
                    if (view != controller.negativeButton || controller.negativeMessage == null) {
                        if (view == controller.neutralButton && controller.neutralMessage != null) {
                            obtain = Message.obtain(controller.neutralMessage);
                        }
                    } else {
                        obtain = Message.obtain(controller.negativeMessage);
                    }
                } else {
                    obtain = Message.obtain(controller.positiveMessage);
                }
                if (obtain != null) {
                    obtain.sendToTarget();
                }
                // Message 1 carrying the dialog is posted on every click, including clicks on
                // buttons that have no message of their own.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            case 3:
                ((ActionSession) target).finish();
                return;
            case 4:
                MenuAction menuAction = null;
                ToolbarMenuPresenter toolbarMenuPresenter = ((Toolbar) target).g0;
                // With no presenter in g0, or no expanded item, the click does nothing.
                if (toolbarMenuPresenter == null) {
                    menuAction = null;
                } else {
                    menuAction = toolbarMenuPresenter.expandedItem;
                }
                if (menuAction != null) {
                    menuAction.collapseActionView();
                    return;
                }
                return;
            default:
                TrackSelectionView selectionView = (TrackSelectionView) target;
                HashMap overrides = selectionView.y;
                // A click on u sets D and a click on v clears it, and both drop every override;
                // any other view is treated as a track row carrying a TrackTag.
                if (view == selectionView.u) {
                    selectionView.D = true;
                    overrides.clear();
                } else if (view == selectionView.v) {
                    selectionView.D = false;
                    overrides.clear();
                } else {
                    selectionView.D = false;
                    TrackTag tag = (TrackTag) view.getTag();
                    MediaTrackGroup group = tag.groupInfo.group;
                    TrackOverride override = (TrackOverride) overrides.get(group);
                    int trackIndex = tag.trackIndex;
                    if (override == null) {
                        // With A false, only one group may hold an override, so a new group
                        // replaces any existing entries.
                        if (!selectionView.A && overrides.size() > 0) {
                            overrides.clear();
                        }
                        overrides.put(group, new TrackOverride(group, ImmutableList.of(trackIndex)));
                    } else {
                        ArrayList indices = new ArrayList(override.trackIndices);
                        boolean isChecked = ((CheckedTextView) view).isChecked();
                        boolean canRemove = true;
                        // A group counts as adaptive when z is set and the group supports adaptive
                        // selection; for other groups, a checked track can be removed only when A
                        // is set and x holds more than one entry.
                        boolean adaptive = selectionView.z && tag.groupInfo.adaptiveSupported;
                        if (!adaptive) {
                            if (!selectionView.A || selectionView.x.size() <= 1) {
                                canRemove = false;
                            }
                        }
                        // Example for an adaptive group holding [2]: clicking unchecked track 3
                        // gives [2, 3], then clicking checked track 2 gives [3], and removing the
                        // last index drops the group from the map.
                        if (isChecked && canRemove) {
                            indices.remove(Integer.valueOf(trackIndex));
                            if (indices.isEmpty()) {
                                overrides.remove(group);
                            } else {
                                overrides.put(group, new TrackOverride(group, indices));
                            }
                        } else if (!isChecked) {
                            if (adaptive) {
                                indices.add(Integer.valueOf(trackIndex));
                                overrides.put(group, new TrackOverride(group, indices));
                            } else {
                                // A non-adaptive group keeps a single track, so clicking an
                                // unchecked track replaces the list with just that index; clicking
                                // a checked track that cannot be removed changes nothing.
                                overrides.put(group, new TrackOverride(group, ImmutableList.of(trackIndex)));
                            }
                        }
                    }
                }
                selectionView.a();
                return;
        }
    }
}
