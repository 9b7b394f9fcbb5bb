package app.di;

/**
 * Has no members; it only bundles the interfaces that ActivityComponentImpl overrides.
 */
public abstract class ActivityComponentBase implements f2.a_2, h2.f_2, i2.f_2, k2.d, l2.b_2, n2.d, p2.g_2, r2.c_2, t2.h_2, v2.b_2, w2.d,
    y2.h_2, z2.e_2, q8.a_2.b_2, t8.a_2 {
}
