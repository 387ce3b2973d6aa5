/*
 * When a() fires, hands kw1.b_4.a_5.a a value built through d_2.a_2, then asks the held fragment
 * to start CustomDrawActivity.
 */
package app.category.fragment;

import b.f.b.b.h.a.kw1;

public class OpenCustomAdListener extends b.f.b.b.a.b_2 {
    public final CategoryFragment fragment;

    public OpenCustomAdListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public void a() {
        kw1.b_4.a_5.a(new b.f.b.b.a.d_2.a_2().a().a);
        CategoryFragment.runStartCustomDrawActivity(this.fragment);
    }
}
