package com.valtafen.android;

/**
  * Empty class for DataBindingUtil to trigger generation of
  * needed DataBinders for this module
  * with com.valtafen.android.DataBinderMapperImpl
  */
public class DataBindingTriggerClass {

}
