package common.gendb;

import common.error.AustinException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import oracle.sql.BLOB;

/**
 * Data object representation of a document blob.
 **/

public class GenDocDblDocBlob implements Cloneable{

    /**
     * A shared zero-length array, also used as the type token for toArray in the table class.
     */
    public final static GenDocDblDocBlob[] EMPTY_ARRAY = new GenDocDblDocBlob[0];

    protected int m_cmpId = -1;
    protected int m_docId = -1;
    protected BLOB m_blob = null;

    public GenDocDblDocBlob() {
    }

    public GenDocDblDocBlob(
        int cmpId,
        int docId,
        BLOB blob
    )    
    {        
        m_cmpId = cmpId;
        m_docId = docId;
        m_blob = blob;
    }    

    public int getCmpId()
    {
        return m_cmpId;
    }

    public void setCmpId(int cmpId)
    {
        m_cmpId = cmpId;
    }

    public int getDocId()
    {
        return m_docId;
    }

    public void setDocId(int docId)
    {
        m_docId = docId;
    }
    
    public byte[] getBlobvalue() {
        // Always returns null; blob content is only reachable through getBlob and setBlob.
        return null;
    }

    // This is used to decompress a zipped file 
    // if the input file is a zipped file. 
    public void getBlob(OutputStream outstream, boolean bGZip) throws AustinException {
        if (m_blob == null) {
            throw new AustinException("Tried to get/set a stream from an empty blob.");
        }
        try {
            int length = -1;
            // Copies 1024 bytes at a time; bGZip decides whether the stored bytes are decompressed
            // on the way out.
            final byte[] buffer = new byte[1024];
            InputStream instream = null;
            if (bGZip) {
                instream = new GZIPInputStream(m_blob.getBinaryStream());
            } else {
                instream = m_blob.getBinaryStream();
            }
            try {
                while ((length = instream.read(buffer)) != -1) {
                    outstream.write(buffer, 0, length);
                }
            } finally {
                // Only the input stream is closed; outstream is left open for the caller.
                instream.close();
            }
        }
        catch(Exception e) {
            throw new AustinException("Failed trying to retrieve a blob", e); 
        }
    }
    
    public void setBlob(InputStream instream, boolean bGZip) throws AustinException {
        if (m_blob == null) {
            throw new AustinException("Tried to get/set a stream from an empty blob.");
        }
        try {
            // The buffer size comes from the BLOB's own chunk size, not a fixed value.
            final int size = m_blob.getBufferSize();
            final byte[] buffer = new byte[size];
            int length = -1;
            OutputStream outstream = null;
            if (bGZip) {
                outstream = new GZIPOutputStream(m_blob.getBinaryOutputStream());
            } else {
                outstream = m_blob.getBinaryOutputStream();
            }
            try {
                while ((length = instream.read(buffer)) != -1) {
                    outstream.write(buffer, 0, length);
                }
            } finally {
                // Closing the stream is what finishes the gzip trailer and flushes the data into
                // the BLOB; it is closed on a failure too, so that it is released.
                outstream.close();
            }
        }
        catch(Exception e) {
            throw new AustinException("Failed trying to update a blob", e); 
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(1024);
        sb.append("<== object 'GenDocDblDocBlob'\n");
        sb.append("    m_cmpId = '").append(m_cmpId).append("'\n"); 
        sb.append("    m_docId = '").append(m_docId).append("'\n"); 
        // Reads the whole blob into memory for display; an unset blob shows as null.
        sb.append("    m_blob = '").append(m_blob == null ? null : new String(m_blob.getBytes())).append("'\n");                     
        sb.append("==>\n");
        return sb.toString();            
    }

    public Object clone() throws CloneNotSupportedException {
        // Shallow copy, so the clone shares the same BLOB reference.
        return super.clone();
    }
}
