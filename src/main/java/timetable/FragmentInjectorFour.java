package timetable;

import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableFragment;

/** Sets the @Inject members of TimetableFragment; the fragment component implements it. */
public interface FragmentInjectorFour {
  void injectTimetableFragment(TimetableFragment fragment);
}
