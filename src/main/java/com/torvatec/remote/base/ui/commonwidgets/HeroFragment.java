package com.torvatec.remote.base.ui.commonwidgets;

/**
 * A page of the hub that is told which page is selected, so that it runs only while shown.
 */
public abstract class HeroFragment extends BaseFragment {

    protected abstract HeroFragmentContent getContent();

    /**
     * Hero pages are told of a selection through the HeroFragment overload below. PhevHeroActivity
     * does not call the BaseFragment one for them.
     */
    public abstract boolean hasContent();

    /**
     * Called on every hero page of the hub when the selected page changes.
     *
     * @param selectedFragment the page now selected, null if it is no hero page
     */
    public abstract void onFragmentSelected(HeroFragment selectedFragment);
}
