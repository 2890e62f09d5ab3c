/*
 * Reads a whole file into one byte array; a missing file surfaces as an IOException.
 */
package com.telrivia.qw.store.pojo.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 文件工具
 */
public class FileUtils {

	/**
	 * 读出文件的全部字节
	 */
	public static byte[] file2byte(String path) throws IOException {
		return Files.readAllBytes(Paths.get(path));
	}
}
