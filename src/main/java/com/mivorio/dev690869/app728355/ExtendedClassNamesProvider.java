package com.mivorio.dev690869.app728355;

/**
 * Class Names Provider
 */
public interface ExtendedClassNamesProvider extends ClassNamesProvider {
}
