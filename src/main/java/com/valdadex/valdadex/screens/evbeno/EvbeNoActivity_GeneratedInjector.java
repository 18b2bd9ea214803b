package com.valdadex.valdadex.screens.evbeno;

/**
 * inject() casts the component to this type to fill EvbeNoActivity's members.
 */
public interface EvbeNoActivity_GeneratedInjector {
  void injectEvbeNoActivity(EvbeNoActivity evbeNoActivity);
}
