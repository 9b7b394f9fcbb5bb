package com.bratevio.sae.ui.routes.stopDetail.timetable;

/** Sets the @Inject members of TimetableFragment; the fragment component implements it. */
public interface TimetableFragment_GeneratedInjector {
  void injectTimetableFragment(TimetableFragment fragment);
}
