// Stand-in for ZBLibrary's BaseModel (zuo.biao.library), written from this app's calls.
package zuo.biao.library.base;

/**
 * Base of the app's simple models. Each says whether its content is complete enough to use.
 */
public abstract class BaseModel {

    /**
     * @return true if the model's data is usable
     */
    protected abstract boolean isCorrect();
}
