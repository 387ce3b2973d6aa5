package app.model;

import java.util.List;

/**
 * Body of the list API (drawseperate.php): the tattoo models.
 */
public class SeparateDrawResponse {
    public List<TattooItem> data;
}
