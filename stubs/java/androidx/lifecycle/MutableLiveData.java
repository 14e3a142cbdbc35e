package androidx.lifecycle;

/** Stand-in for AndroidX LiveData's MutableLiveData: k(value) sets the value that getValue() reads. */
public class MutableLiveData<T> {
    private T value;

    public MutableLiveData(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void k(T value) {
        this.value = value;
    }
}
