package com.welsalia.view;

/**
 * Stand-in for the data-binding mapper of the library module com.welsalia.view (not served). No layout of that
 * module is bound through data binding here, so it maps none.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
