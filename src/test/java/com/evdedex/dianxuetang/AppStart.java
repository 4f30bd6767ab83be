/*
 * Starts the launcher activity under Robolectric, builds whichever activity it launched from the
 * captured intent, and prints that screen's class name and then each visible view's text, hint or
 * content description in a depth-first walk of its window.
 */
package com.evdedex.dianxuetang;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evdedex.dianxuetang.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the launcher with the backend stand-in up, follows it to the screen it opens
 * and prints what that screen shows. Run with the README's start command.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws ClassNotFoundException {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        Intent next = shadowOf(guide).getNextStartedActivity();
        // Loading the class by name lets the start follow the login or the main screen without
        // naming either; the intent is passed on so the screen gets its extras.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view returns before its children are visited, so its whole subtree is left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested first because it is also a TextView; each view prints at most one
        // line.
        if (view instanceof EditText) {
            System.out.println("[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("(" + view.getContentDescription() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
