/*
 * Replacement for the HTTP request library, which no registry here serves: a form request to a
 * path under the base address that App sets.
 */
package j.f.i;

public class o extends q {
    private o(String url) {
        super(url);
    }

    public static o n(String path) {
        return new o(baseUrl() + path);
    }

    /**
     * Adds a form field.
     */
    public o d(String key, Object value) {
        form.put(key, value);
        return this;
    }
}
