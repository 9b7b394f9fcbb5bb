package app.di;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.c_2;

/**
 * Has no members; it only groups the interfaces that ServiceComponentImpl implements.
 */
public abstract class ActivityRetainedComponentBase implements n8.a_2, a_2.a_3, c_2.c_3, t8.a_2 {
}
