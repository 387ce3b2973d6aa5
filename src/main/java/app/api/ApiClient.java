package app.api;

import i.e0;

public class ApiClient {
    public static e0 retrofit;
}
