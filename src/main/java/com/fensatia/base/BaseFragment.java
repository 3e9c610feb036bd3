/*
 * Base for fragments with a fixed setup order: onCreateView inflates the layout id that the
 * subclass returns, then onViewCreated binds @BindView fields and only after that calls the
 * subclass's initViews. It also offers helpers that start another activity with a fade transition,
 * either on top of the current one or as the root of a fresh task.
 */
package com.fensatia.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import permission.auron.com.marshmallowpermissionhelper.FragmentManagePermission;

public abstract class BaseFragment extends FragmentManagePermission {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(setFragmentLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs before initViews so the subclass's bound fields are already set when it
        // wires listeners.
        injectViews(view);
        initViews(view);
    }

    private void injectViews(View view) {
        ButterKnife.bind(this, view);
    }

    protected abstract int setFragmentLayout();

    protected abstract void initViews(View view);


    public void openActivity(Class mClass) {
        Intent intent = new Intent(getActivity(), mClass);
        startActivity(intent);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    public void openClearTopActivity(Class mClass) {
        Intent intent = new Intent(getActivity(), mClass);
        // NEW_TASK with CLEAR_TASK makes the target the only activity in a new task, so Back
        // cannot return to the screens before it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // finishAffinity also finishes the host activity and the activities below it that share
        // its affinity.
        getActivity().finishAffinity();
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
