/*
 * Holds four LiveData values for a shopping screen (stream, product list, sound flag, watchers
 * flag), and views observe them through the add*Observer methods, each bound to a lifecycle owner.
 * The two boolean flags start unset, and their toggle and get methods first turn an unset value
 * into false so callers always get a definite boolean. Every write uses setValue, which LiveData
 * requires on the main thread and which notifies active observers right away.
 */
package kr.co.lorribex.myasiatv.shopping.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import kr.co.lorribex.myasiatv.shopping.model.response.ProductList;
import kr.co.lorribex.myasiatv.shopping.model.response.Stream;

public class ShoppingViewModel extends ViewModel {
    private static final String TAG = "ShoppingViewModel";

    private MutableLiveData<Stream> mStreamModel = new MutableLiveData<>();
    private MutableLiveData<Boolean> mSoundModel = new MutableLiveData<>();
    private MutableLiveData<ProductList> mProductListModel = new MutableLiveData<>();
    private MutableLiveData<Boolean> mWatchersModel = new MutableLiveData<>();

    public void addStreamObserver(LifecycleOwner owner, Observer<Stream> observer) {
        mStreamModel.observe(owner, observer);
    }

    public void addSoundObserver(LifecycleOwner owner, Observer<Boolean> observer) {
        mSoundModel.observe(owner, observer);
    }

    public void addProductListObserver(LifecycleOwner owner, Observer<ProductList> observer) {
        mProductListModel.observe(owner, observer);
    }

    public void addWatchersObserver(LifecycleOwner owner, Observer<Boolean> observer) {
        mWatchersModel.observe(owner, observer);
    }

    public void setStream(Stream stream) {
        mStreamModel.setValue(stream);
    }

    /**
     * Returns null until setStream has been called.
     */
    public Stream getStream() {
        return mStreamModel.getValue();
    }

    public void setProductList(ProductList productList) {
        mProductListModel.setValue(productList);
    }

    public void toggleSound() {
        // From unset, active observers receive false and then true, so the first toggle turns
        // sound on.
        if(mSoundModel.getValue() == null) {
            mSoundModel.setValue(false);
        }
        mSoundModel.setValue(!mSoundModel.getValue());
    }

    public void setSoundMode(boolean mode) {
        mSoundModel.setValue(mode);
    }

    public boolean getSoundMode() {
        // Reading an unset flag stores false, which also notifies active sound observers.
        if(mSoundModel.getValue() == null) {
            mSoundModel.setValue(false);
        }
        return mSoundModel.getValue();
    }

    public void toggleWatcher() {
        if(mWatchersModel.getValue() == null) {
            mWatchersModel.setValue(false);
        }
        mWatchersModel.setValue(!mWatchersModel.getValue());
    }

    public void setWatcher(boolean watcher) {
        mWatchersModel.setValue(watcher);
    }

    public boolean getWatcher() {
        // Uses the same lazy default as getSoundMode, notifying watchers observers when it fills
        // in false.
        if(mWatchersModel.getValue() == null) {
            mWatchersModel.setValue(false);
        }
        return mWatchersModel.getValue();
    }
}
