/*
 * Collects every CommonWidget leaf of a view tree through depth-first recursion, in child order. A
 * ViewGroup is only descended into and is never added itself, even if it is a CommonWidget. A leaf
 * that is not a CommonWidget yields an empty list, so a tree without widgets returns an empty
 * list, never null.
 */
package com.torvatec.remote.util;

import android.view.View;
import android.view.ViewGroup;

import com.torvatec.remote.base.ui.commonwidgets.CommonWidget;

import java.util.ArrayList;

public class ViewCollector {

    public static ArrayList<View> findWidgets(View view) {
        ArrayList<View> widgets;

        if (view instanceof ViewGroup) {
            widgets = new ArrayList<View>();
            ViewGroup parent = ((ViewGroup) view);
            for (int index = 0; index < parent.getChildCount(); index++) {
                View child = parent.getChildAt(index);
                ArrayList<View> treeWidgets = new ArrayList<View>();
                treeWidgets.addAll(findWidgets(child));
                widgets.addAll(treeWidgets);
            }
        }
        else {
            widgets = new ArrayList<View>();

            if (view instanceof CommonWidget) {
                widgets.add(view);
            }
        }

        return widgets;
    }
}
