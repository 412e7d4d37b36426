// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

/**
 * The files checked into the store's business objects, with their contents.
 */
public class FileStore
{
}
