package app.api;

import app.model.SeparateDrawResponse;
import i.k0.d_2;
import i.k0.l;

public interface DrawApi {

    @d_2
    @l("drawseperate.php")
    i.b_2<SeparateDrawResponse> getDrawSeparate(@i.k0.b_2("id") int firstId);
}
