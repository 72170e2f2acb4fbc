package reflection;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import types.TypeHelpers;

/**
 * Holds a generic type {@code T} together with its raw class. The
 * no-argument constructor reads the type argument of the subclass, so
 * clients create an empty anonymous subclass.
 */
public class ReifiedType<T> {

	public final Class<? super T> rawType;
	public final Type type;
	public final int hashCode;

	/**
	 * Derives the represented type from the type argument of the subclass.
	 */
	@SuppressWarnings("unchecked")
	public ReifiedType() {
		// Reads the direct superclass of the runtime class, so the type argument must be given on
		// the immediate subclass.
		final var
				superclass = getClass().getGenericSuperclass();
		// A subclass declared without a type argument yields a plain Class here.
		if (superclass instanceof Class<?>) {
			throw new RuntimeException("Missing type parameter.");
		}
		final var
				parameterized = (ParameterizedType) superclass;
		this.type = TypeHelpers.canonicalize(parameterized.getActualTypeArguments()[0]);
		this.rawType = (Class<? super T>) TypeHelpers.rawTypeOf(type);
		// Cached once. Since type is final, the value never changes.
		this.hashCode = type.hashCode();
	}

	/**
	 * Constructs an instance for the given type.
	 */
	@SuppressWarnings("unchecked")
	public ReifiedType(final Type type) {
		this.type = TypeHelpers.canonicalize(Objects.requireNonNull(type));
		this.rawType = (Class<? super T>) TypeHelpers.rawTypeOf(this.type);
		this.hashCode = this.type.hashCode();
	}

	@Override
	public final boolean equals(final Object object) {
		// Only the type is compared, so separate anonymous subclasses for one type are equal.
		return object instanceof ReifiedType<?> &&
				TypeHelpers.typesEqual(type, ((ReifiedType<?>) object).type);
	}

	@Override
	public final int hashCode() {
		return hashCode;
	}

	@Override
	public final String toString() {
		return TypeHelpers.typeName(type);
	}

}
