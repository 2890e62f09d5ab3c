/*
 * Prints a fixed greeting line to standard output, then exits.
 */
package com.telrivia.qw.store.datasource.user;

/**
 * Hello world!
 *
 */
public class App 
{
    public static void main( String[] args )
    {
        System.out.println( "Hello World!" );
    }
}
