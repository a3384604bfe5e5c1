package com.torvatec.remote.base.ui.commonwidgets;

/**
 * Content a hero page may hand to the hub; see {@link HeroFragment#getContent()}.
 */
public class HeroFragmentContent {
}
