// Stand-in for the obfuscated support-library Fragment that the pages extend: it hands each
// short name on to the real android.support.v4.app.Fragment of support-v4 r7.
package android.support.v4.a;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class e extends Fragment {

    public final FragmentActivity b() {
        return getActivity();
    }

    public final Resources c() {
        return getResources();
    }

    public final FragmentManager d() {
        return getFragmentManager();
    }

    public final boolean e() {
        return isAdded();
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    @Override
    public final void onStart() {
        n();
    }

    @Override
    public final void onResume() {
        o();
    }

    @Override
    public final void onPause() {
        p();
    }

    public void n() {
        super.onStart();
    }

    public void o() {
        super.onResume();
    }

    public void p() {
        super.onPause();
    }
}
