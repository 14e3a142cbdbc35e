package androidx.lifecycle;

/** Stand-in for AndroidX LiveData's MutableLiveData: setValue(value) sets the value that getValue() reads. */
public class MutableLiveData<T> {
    private T value;

    public MutableLiveData(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
