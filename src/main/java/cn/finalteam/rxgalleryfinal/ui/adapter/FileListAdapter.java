/*
 * Binds a list of MediaBean documents to rows that show the name with its extension, the
 * modification date with the size, and an icon picked from the extension. The list is held by
 * reference, not copied: getData hands out that same object, and setMediaBeanList swaps in another
 * one and redraws every row.
 */
package cn.finalteam.rxgalleryfinal.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.rxgalleryfinal.R;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.ui.widget.SquareImageView;
import cn.finalteam.rxgalleryfinal.utils.FileUtils;
import cn.finalteam.rxgalleryfinal.utils.SimpleDateUtils;

import java.util.List;

/**
 * 文件列表adapter
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder>{
    /**
     * Same list object the caller passed in or set later; getItemCount and every bind read it
     * directly.
     */
    private List<MediaBean> mMediaBeanList;

    public FileListAdapter(List<MediaBean> list){
        this.mMediaBeanList = list;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_list,parent,false);
        return new FileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        MediaBean mediaBean = mMediaBeanList.get(position);
        String originalPath = mMediaBeanList.get(position).getOriginalPath();
        // The extension runs from the last dot and keeps the dot, so "Report.v2.DOCX" yields
        // ".DOCX", lowercased to ".docx" on the next line.
        String extension = originalPath.substring(originalPath.lastIndexOf("."));
        extension = extension.toLowerCase();
        // The displayed name is the title with the lowercased extension appended, so a title of
        // "Report" gives "Report.docx".
        holder.tvFileName.setText(mediaBean.getTitle() + extension);
        // The stored date is multiplied by 1000L, so the product is computed as a long before
        // formatting; two spaces separate it from the formatted length.
        holder.tvFileSize.setText(SimpleDateUtils.formatDate(mediaBean.getModifiedDate() * 1000L) + "  " + FileUtils.getFormatSize(mediaBean.getLength()));
        // The checks use contains, so ".xlsx" matches "xls" and ".docx" matches "doc"; the first
        // match wins.
        if(extension.contains("xls")){
            holder.ivFileImage.setImageResource(R.drawable.ic_excel);
        }else if(extension.contains("doc")){
            holder.ivFileImage.setImageResource(R.drawable.ic_word);
        }else if(extension.contains("ppt")){
            holder.ivFileImage.setImageResource(R.drawable.ic_ppt);
        }else if(extension.contains("pdf")){
            holder.ivFileImage.setImageResource(R.drawable.ic_pdf);
        }
    }

    @Override
    public int getItemCount() {
        return mMediaBeanList.size();
    }

    /**
     * 返回数据列表
     */
    public List<MediaBean> getData(){
        return mMediaBeanList;
    }

    public void setMediaBeanList(List <MediaBean> mediaBeanList){
        this.mMediaBeanList = mediaBeanList;
        notifyDataSetChanged();
    }

    /**
     * Looks up its three views once per inflated row, so binding only sets text and images.
     */
    class FileViewHolder extends RecyclerView.ViewHolder{
        SquareImageView ivFileImage;
        TextView tvFileName;
        TextView tvFileSize;

        public FileViewHolder(View itemView){
            super(itemView);
            ivFileImage = itemView.findViewById(R.id.iv_file_image);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            tvFileSize = itemView.findViewById(R.id.tv_size);
        }
    }
}
