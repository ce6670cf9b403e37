// Stand-in for App Inventor's Component, written from this project's calls: what can raise events.
package com.google.appinventor.components.runtime;

public interface Component {}
