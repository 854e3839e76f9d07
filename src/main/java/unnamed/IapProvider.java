package unnamed;

public abstract class IapProvider {

    public abstract void purchase();

    /**
     * Creates an IAP store object.
     *
     * @return The newly created IapProvider.
     * @throws ClassNotFoundException if in-app purchases are not available.
     */
    public static IapProvider createStore() throws ClassNotFoundException {
        // A store is returned only if the content API class exists and p loads and instantiates.
        // Any failure on that path is reported as ClassNotFoundException.
        try {
            Class.forName("javax.microedition.content.RequestListener");
            Class c = Class.forName("unnamed.p");
            return (IapProvider)c.newInstance();
        } catch(Exception e){
            throw new ClassNotFoundException("No IAP");
        }
    }
}
